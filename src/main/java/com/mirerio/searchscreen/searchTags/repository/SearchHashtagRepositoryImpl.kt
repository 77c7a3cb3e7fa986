/*
 * Serves hashtags from the user API client. Trending and popular lists go through the hashtag list
 * cache with a one-day expiry, keyed by the enum's string form. Text search calls the API directly
 * and is never cached.
 */
package com.mirerio.searchscreen.searchTags.repository

import com.selvatec.android.data.HashTagsResponse
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.HashTag
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchHashtagRepositoryImpl(
    private var apiInteractor : ApiInteractor,
    private var hashtagListCacheServiceImpl: HashtagListCacheServiceImpl
) : ISearchHashtagRepository {

    override suspend fun getPopularHashtags(
        key: CacheKeyScreensEnum,
        policy: NetworkPolicy
    ): Flow<Resource<List<HashTag>>> {
        // The API call is passed as a lambda, so it runs only if the cache service invokes it.
        return hashtagListCacheServiceImpl.fetchFromCacheOrSource(
            key = key.toString(),
            expiration = Durations.oneday,
            fetchFunc = { apiInteractor.userApiClient.getMostPopularHashtags() },
            policy
        )
    }

    override suspend fun getTrendingHashtags(
        key: CacheKeyScreensEnum,
        policy: NetworkPolicy
    ): Flow<Resource<List<HashTag>>> {
        return hashtagListCacheServiceImpl.fetchFromCacheOrSource(
            key = key.toString(),
            expiration = Durations.oneday,
            fetchFunc = { apiInteractor.userApiClient.getTrendingHashtags() },
            policy
        )
    }

    override suspend fun searchHashtags(
        hashtag: String,
        offset: Int,
        limit: Int
    ): Flow<HashTagsResponse> {
        // This cold flow sends the request only when it is collected, then emits one list and
        // completes.
        return flow {
            emit(apiInteractor.userApiClient.searchHashtags(hashtag, offset, limit))
        }
    }

}
