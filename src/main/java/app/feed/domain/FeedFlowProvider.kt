/*
 * Exposes the feed data source's flow unchanged, typed as Flow<*>.
 */
package app.feed.domain

import app.ads.FeedDataSource
import kotlinx.coroutines.flow.Flow

class FeedFlowProvider(private val repo: FeedDataSource) {
    fun getFeedFlow(): Flow<*> = repo.feedFlow()

    fun getPossibleTexts() = repo.getPossibleTexts()
}
