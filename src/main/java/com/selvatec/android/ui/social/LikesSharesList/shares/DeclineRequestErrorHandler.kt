/*
 * Decline failure callback: whatever the error, it adds the user to BlockCache and then launches
 * DeclineRequestBlockedErrorBlock in the view model's scope to report it.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class DeclineRequestErrorHandler(
	private val userId: String,
	private val viewModel: SharesViewModel,
) : (Throwable) -> Unit{
	override fun invoke(error: Throwable) {
		BlockCache.addBlock(userId)
		viewModel.viewModelScope.launch(block = DeclineRequestBlockedErrorBlock(viewModel))
	}
}
