/*
 * Records the id in the block cache and then reports the model's blocked-action message as an
 * error through a coroutine launched in the view model scope, so invoke returns before the error
 * is sent.
 */
package com.selvatec.android.ui.friendSuggestions

import androidx.lifecycle.viewModelScope
import com.selvatec.android.extension.nullable
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

class UnfollowUserBlockAction (
    private val id: String?,
    private val model: FriendsSuggestionViewModel
):() -> Unit {

    override fun invoke() {
        BlockCache.addBlock(id.nullable())
        model.viewModelScope.launch {
            model.sendError(model.actionBlockedString)
        }
    }
}
