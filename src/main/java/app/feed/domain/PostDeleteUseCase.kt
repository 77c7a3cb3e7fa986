/*
 * Removes a post from the repository cache inside a cold flow that emits Unit once on success and
 * completes without emitting on failure.
 */
package app.feed.domain

import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IFeedRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class PostDeleteUseCase(
    private var feedRepository: IFeedRepository
) {
    suspend fun deletePost(postId: String): Flow<Unit> = flow {
        feedRepository.deletePostFromCache(postId)
        emit(Unit)
    }.catch {
        // Deletion failures are ignored.
    }
}
