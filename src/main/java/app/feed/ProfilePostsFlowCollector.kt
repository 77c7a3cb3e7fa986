/*
 * Collects the full posts flow into a ProfilePostCollector and suspends until that flow completes.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope

class ProfilePostsFlowCollector(private val viewModel: MainFeedViewModel) {
    suspend fun collectPosts(scope:CoroutineScope){
        viewModel.getAllPostsUseCase().collect(ProfilePostCollector(viewModel))
    }
}
