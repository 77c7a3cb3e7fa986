/*
 * Error handler for a block request that still records the user in the block cache and then
 * reports a fixed message asynchronously.
 */
package app.choice

import androidx.lifecycle.viewModelScope

import com.selvatec.android.ui.social.BlockCache

import kotlinx.coroutines.launch

internal class BlockOnErrorHandler(
    private val userId: String,
    private val viewModel: FollowersViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // On failure the user is still added to the block cache and an error is reported
        BlockCache.addBlock(userId)
        // Launched in viewModelScope, so the report is cancelled along with the view model.
        viewModel.viewModelScope.launch {
            viewModel.sendError(viewModel.actionBlockedString)
        }
    }
}
