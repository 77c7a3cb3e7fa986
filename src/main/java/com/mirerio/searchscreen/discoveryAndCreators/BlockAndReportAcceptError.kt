/*
 * Accept-failure handler: it adds the user to BlockCache synchronously, then sends the view
 * model's blocked-action text as an error.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

class BlockAndReportAcceptError(
    private val userId: String,
    private val viewModel: PostsSearchViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        BlockCache.addBlock(userId)
        // sendError suspends, so it is launched in viewModelScope.
        viewModel.viewModelScope.launch {
            viewModel.sendError(viewModel.actionBlockedString)
        }
    }

}
