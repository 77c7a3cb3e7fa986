/*
 * Failure callback that ignores the throwable, adds the user to the shared block cache, then
 * reports the blocked-action message from a coroutine on the view model's scope.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class UnFriendBlockFailure(
    private val userId: String,
    private val model: PostsSearchViewModel,
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        BlockCache.addBlock(userId)
        model.viewModelScope.launch {
            model.sendError(model.actionBlockedString)
        }
    }
}
