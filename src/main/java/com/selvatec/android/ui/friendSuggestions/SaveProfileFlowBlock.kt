/*
 * Saves the network profile through the model's save use case, then emits a single Unit so later
 * flow steps run after the save.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.app.db.entities.userProfile.UserProfile
import kotlinx.coroutines.flow.FlowCollector

class SaveProfileFlowBlock(
    private val model : FriendsSuggestionViewModel,
    private val networkProfile : UserProfile
) {
    suspend operator fun FlowCollector <Unit>.invoke(){
        model.saveProfileUseCase(networkProfile)
        emit(Unit)
    }
}
