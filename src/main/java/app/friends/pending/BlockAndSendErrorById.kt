/*
 * Error callback that ignores the throwable. It records the user in BlockCache, then emits the
 * action-blocked message from a coroutine.
 */
package app.friends.pending

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class BlockAndSendErrorById(
    private val userId: String,
    private val viewModel: PendingRequestsViewModel,
) : (Throwable) -> Unit {
    override fun invoke(
        error: Throwable,
    ) {
        BlockCache.addBlock(userId)
        // The message is sent in viewModelScope, so it may arrive after invoke returns.
        viewModel.viewModelScope.launch {
            viewModel.sendError(viewModel.actionBlockedString)
        }
    }
}
