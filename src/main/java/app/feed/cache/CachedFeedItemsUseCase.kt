/*
 * The posts of the stage feed that the prefetch worker stored, as a stream that emits again on
 * every change of the cache.
 */
package app.feed.cache

import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IFeedRepository

class CachedFeedItemsUseCase(private val feedRepository: IFeedRepository) {
    suspend fun getCachedFeedItems() = feedRepository.getAllCachedFeedItems()
}
