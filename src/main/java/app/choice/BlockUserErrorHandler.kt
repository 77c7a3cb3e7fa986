/*
 * Error callback that passes the user id to BlockCache.addBlock right away, then launches a
 * coroutine in the view model's scope that reports the action-blocked message.
 */
package app.choice

import androidx.lifecycle.viewModelScope
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.launch

class BlockUserErrorHandler(
    private val userId: String,
    private val viewModel: FollowersViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        BlockCache.addBlock(userId)
        viewModel.viewModelScope.launch {
            BlockUserErrorCoroutine(viewModel).run()
        }
    }
}
