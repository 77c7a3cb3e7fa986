/*
 * Error callback that ignores the throwable. It records the user in BlockCache, then emits the
 * action-blocked message from a coroutine in viewModelScope.
 */
package app.friends.pending

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class BlockAndSendDefaultError(
    private val userId: String,
    private val viewModel: PendingRequestsViewModel,
) : (Throwable) -> Unit {
    override fun invoke(
        error: Throwable,
    ) {
        BlockCache.addBlock(userId)
        // Because the send is launched, it may run after invoke has returned.
        viewModel.viewModelScope.launch {
            viewModel.sendError(viewModel.actionBlockedString)
        }
    }
}
