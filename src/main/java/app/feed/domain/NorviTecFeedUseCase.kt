/*
 * Wraps the repository's eight-stage feed call for one post in a cold flow that emits its return
 * value once per collection.
 */
package app.feed.domain

import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IFeedRepository
import com.selvatec.android.data.FeedWithPaginationDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NorviTecFeedUseCase(
    private var feedRepository: IFeedRepository
) {
    suspend fun loadNorviTecFeed(postId: String): Flow<FeedWithPaginationDto> = flow {
        emit(feedRepository.getNorviTecFeedFlow(postId))
    }
}
