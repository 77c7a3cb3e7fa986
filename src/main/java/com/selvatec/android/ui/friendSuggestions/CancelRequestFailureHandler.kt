/*
 * Handles any failure, whatever the throwable, by first recording userId in BlockCache and then
 * launching a coroutine on viewModelScope that sends actionBlockedString as an error, so invoke
 * returns without waiting for the send.
 */
package com.selvatec.android.ui.friendSuggestions

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

private class CancelRequestFailureHandler(
    private val userId: String,
    private val viewModel: FriendsSuggestionViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        BlockCache.addBlock(userId)
        viewModel.viewModelScope.launch {
            viewModel.sendError(viewModel.actionBlockedString)
        }
    }
}
