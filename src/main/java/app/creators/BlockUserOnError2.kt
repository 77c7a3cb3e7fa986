/*
 * On failure, records userId in BlockCache, then launches a coroutine to send the current error.
 */
package app.creators

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

internal class BlockUserOnError2(
    private val userId: String,
    private val viewModel: FollowSuggestionsViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        BlockCache.addBlock(userId)
        // sendCurrentErrorContinuation suspends, and invoke does not, so the call runs in
        // viewModelScope.
        viewModel.viewModelScope.launch {
            viewModel.sendCurrentErrorContinuation()
        }
    }
}
