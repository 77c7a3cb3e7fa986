/*
 * On any failure, adds the user to BlockCache, then reports the view model's blocked-action
 * message from a coroutine.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class CancelRequestErrorHandler(
	private val userId: String,
	private val viewModel: SharesViewModel,
) : (Throwable) -> Unit {
	override fun invoke(error: Throwable) {
		BlockCache.addBlock(userId)
		// Launched in viewModelScope, so the report is cancelled if the view model is cleared.
		viewModel.viewModelScope.launch {
			viewModel.sendError(viewModel.actionBlockedString)
		}
	}
}
