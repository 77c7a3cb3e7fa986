/*
 * Error callback that records the user id in BlockCache, then launches a coroutine in
 * viewModelScope to send actionBlockedString, so invoke returns without waiting for it.
 */
package com.selvatec.android.ui.friendSuggestions

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

class DoAcceptRequestBlockHandler(private val userId: String, private val model: FriendsSuggestionViewModel) : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) {
        BlockCache.addBlock(userId)
        model.viewModelScope.launch {
            model.sendError(model.actionBlockedString)
        }
    }
}
