/*
 * Failure callback for accepting a request. It first adds userId to BlockCache, then sends
 * actionBlockedString from a coroutine in viewModelScope, because sendError suspends.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class AcceptRequestErrorHandler(
    private val userId: String,
    private val model: SharesViewModel
) : (Throwable) -> Unit {
    override operator fun invoke(error: Throwable) {
        BlockCache.addBlock(userId)
        model.viewModelScope.launch {
            model.sendError(model.actionBlockedString)
        }
    }
}
