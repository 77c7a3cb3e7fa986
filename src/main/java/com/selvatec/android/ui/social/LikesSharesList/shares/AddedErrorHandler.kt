/*
 * Failure callback for adding a friend. It adds friendId to BlockCache at once, then launches a
 * coroutine in viewModelScope to send actionBlockedString, since sendError suspends.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class AddedErrorHandler(
    private val friendId: String,
    private val model: SharesViewModel
) : (Throwable) -> Unit {
    override operator fun invoke(error: Throwable) {
        BlockCache.addBlock(friendId)
        model.viewModelScope.launch {
            model.sendError(model.actionBlockedString)
        }
    }
}
