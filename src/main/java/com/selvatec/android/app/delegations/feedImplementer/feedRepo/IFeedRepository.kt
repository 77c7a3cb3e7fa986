/*
 * Declares the feed data operations: remote pages of two feeds fetched by continuation token, a
 * fetch that also converts and caches a page and returns item ids, a Flow of the cached
 * FeedDomainItem list, saving and deleting cached items, and posting a Geolocation that answers
 * with an InfluencerProfileDto.
 */
package com.selvatec.android.app.delegations.feedImplementer.feedRepo

import com.selvatec.android.app.db.entities.feed.normalFeed.FeedDomainItem
import com.selvatec.android.data.DomainFeedWithContinuation
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.Geolocation
import com.selvatec.android.data.InfluencerProfileDto
import kotlinx.coroutines.flow.Flow

interface IFeedRepository {
    suspend fun fetchItemsAndConvert(
        continuationToken: String,
        size: Int
    ): DomainFeedWithContinuation

    suspend fun getAllCachedFeedItems(): Flow<List<FeedDomainItem>>

    suspend fun getNorviTecFeedFlow(continuationToken: String): FeedWithPaginationDto

    suspend fun getFollowingFeed(
        continuationToken: String,
        size: Int
    ): FeedWithPaginationDto

    suspend fun saveItems(items: List<FeedDomainItem>)

    suspend fun deletePostFromCache(postId: String)

    suspend fun sendGeoLocation(geolocation: Geolocation): InfluencerProfileDto
}
