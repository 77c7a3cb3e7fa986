/*
 * Failure callback that records the user in BlockCache and reports actionBlockedString as an
 * error.
 */
package app.friends.pending

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

class BlockOnFailure(
    private val userId: String,
    private val viewModel: PendingRequestsViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        BlockCache.addBlock(userId)
        // sendError is awaited from a coroutine launched in the view model's scope because this
        // callback is not suspending.
        viewModel.viewModelScope.launch {
            viewModel.sendError(viewModel.actionBlockedString)
        }
    }
}
