/*
 * Loads one page of a hashtag feed by handing a network call to the cache service's
 * fetchFromCacheOrSource. Entries last half an hour, and the caller's NetworkPolicy is passed
 * through unchanged.
 */
package com.mirerio.searchscreen.hashtagFeed.repo

import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.utils.Durations

class HashtagFeedRepoImpl (private val api : ApiInteractor,
                           private val feedItemsMainCacheServiceImpl: FeedItemsMainCacheServiceImpl):
    IHashtagFeedRepo {

    override suspend fun getHashtagPosts(
        hashTag : String,
        continuationToken : String,
        size : Int,
        type : CacheKeyScreensEnum,
        policy : NetworkPolicy
    ) : Flow<Resource<FeedWithPaginationDto>> {
        // The key joins type, hashTag and continuationToken with no separator. A type printing as
        // X, tag "cats" and token "abc" give "Xcatsabc", so each page is cached under its own key.
        return feedItemsMainCacheServiceImpl.fetchFromCacheOrSource(
            key = type.toString() + hashTag + continuationToken,
            expiration = Durations.halfHour,
            fetchFunc = {
                api.userApiClient.getHashtagFeed(ApiVersions.HASHTAG_FEED.version, hashTag, size, continuationToken)
            },
            policy = policy
        )
    }
}
