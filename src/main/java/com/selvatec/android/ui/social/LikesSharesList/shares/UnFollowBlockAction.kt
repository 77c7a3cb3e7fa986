/*
 * Action for a blocked unfollow. It adds the id to BlockCache, then launches a coroutine that
 * reports the view model's action-blocked message.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class UnFollowBlockAction(
    private val id: String,
    private val viewModel: SharesViewModel,
) : () -> Unit {
    override fun invoke() {
        BlockCache.addBlock(id)

        viewModel.viewModelScope.launch(block = UnFollowBlockedErrorBlock(viewModel))
    }
}
