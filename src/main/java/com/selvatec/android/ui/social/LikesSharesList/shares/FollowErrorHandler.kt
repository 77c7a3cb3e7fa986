/*
 * Follow failure callback: it takes no error value, adds the id to BlockCache and launches
 * FollowBlockedErrorBlock in the view model's scope.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class FollowErrorHandler(
	private val id: String,
	private val viewModel: SharesViewModel,
) : () -> Unit {
	override fun invoke() {
		BlockCache.addBlock(id)
		viewModel.viewModelScope.launch(block = FollowBlockedErrorBlock(viewModel))
	}
}
