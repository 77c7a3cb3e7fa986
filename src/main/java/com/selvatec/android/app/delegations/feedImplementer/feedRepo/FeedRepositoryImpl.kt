/*
 * Serves feed data by calling the user API client and caching converted feed items in a local DAO.
 * fetchItemsAndConvert chains the steps: it fetches a page through getNorviTecFeedPage, converts
 * each post, stores the items, and hands back only their ids with the next continuation token. The
 * cached items are then read as a Flow from getAllCachedFeedItems.
 */
package com.selvatec.android.app.delegations.feedImplementer.feedRepo

import com.selvatec.android.app.db.daos.normalFeed.FeedDomainDao
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedDomainItem
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.constants.DEFAULT_PAGINATION_SIZE
import com.selvatec.android.data.DomainFeedWithContinuation
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.Geolocation
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.utils.getTimeStampRespectingCurrentTimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class FeedRepositoryImpl(
    private val httpCaller: ApiInteractor,
    private val localItems: FeedDomainDao,
    private val preferencesInteractor: IPreferencesInteractor
) : IFeedRepository {

    override suspend fun deletePostFromCache(postId: String) {
        localItems.deletePost(postId)
    }

    override suspend fun fetchItemsAndConvert(
        continuationToken: String,
        size: Int
    ): DomainFeedWithContinuation {
        // Errors are absorbed in two places. A failed request becomes an empty page carrying the token
        // passed in, which still passes through map and saves an empty list, so the caller gets no items
        // and its own token back. A failure during conversion or saving is caught by the later catch,
        // which returns no items but keeps the token passed in, so the same page can be asked for
        // again.
        return flow { emit(getNorviTecFeedPage(continuationToken, size)) }
            .catch { emitAll(flowOf(FeedWithPaginationDto(emptyList(), continuationToken))) }
            .map { feed ->
                val tiles = feed.posts.map { post -> post.convertFeedTileDtoToFeedDomainItem() }
                localItems.saveFeed(tiles)
                // The converted items are returned in page order, as they were written to the cache.
                DomainFeedWithContinuation(tiles, feed.continuationToken)
            }
            .catch { emit(DomainFeedWithContinuation(emptyList(), continuationToken)) }
            .first()
    }

    override suspend fun getAllCachedFeedItems(): Flow<List<FeedDomainItem>> = localItems.getAllFeed()

    /**
     * Sends the time stamp from getTimeStampRespectingCurrentTimeZone and asks for
     * DEFAULT_PAGINATION_SIZE items; any exception from the client propagates to the caller.
     */
    override suspend fun getNorviTecFeedFlow(continuationToken: String): FeedWithPaginationDto =
        getNorviTecFeedPage(continuationToken, DEFAULT_PAGINATION_SIZE)

    private suspend fun getNorviTecFeedPage(continuationToken: String, size: Int): FeedWithPaginationDto {
        return httpCaller.userApiClient.getNorviTecFeed(
            ApiVersions.NORVITEC_FEED.version,
            getTimeStampRespectingCurrentTimeZone(),
            // Falls back to "en" when no locale is stored
            preferencesInteractor.userLocale.let { if (it.isNullOrEmpty()) "en" else it },
            continuationToken,
            size
        )
    }

    override suspend fun getFollowingFeed(
        continuationToken: String,
        size: Int
    ): FeedWithPaginationDto = httpCaller.userApiClient.getFollowingFeed(
        ApiVersions.FOLLOWING_FEED.version,
        continuationToken,
        size
    )

    override suspend fun saveItems(items: List<FeedDomainItem>) {
        localItems.saveFeed(items)
    }

    override suspend fun sendGeoLocation(geolocation: Geolocation): InfluencerProfileDto {
        return httpCaller.userApiClient.sendGeolocation(geolocation)
    }
}
