/*
 * Implements the discovery repository over the user API client. The main discovery feed is routed
 * through the cache service, which is given a cache key, an expiration, the network request as a
 * lambda and the caller's policy. The dynamic feed and the recache command call the API directly.
 */
package com.mirerio.searchscreen.discoveryAndCreators.repo

import com.mirerio.searchscreen.discoveryAndCreators.service.DiscoveryCacheService
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.utils.Durations
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

class DiscoveryRepoImpl(
    private val httpCaller: ApiInteractor,
    val cacheService: DiscoveryCacheService,
) : IDiscoveryRepository {


    override suspend fun cachedDiscoveryFeedForBE() {
        httpCaller.userApiClient.recachedCommandDiscovery()
    }

    /**
     * seed and continuationToken are not part of the cache key, so calls with different seeds for
     * the same page and version map to the same entry.
     */
    override suspend fun getDiscoverFeedFlow(seed: Int, continuationToken: String, localCachePage: Int, policy: NetworkPolicy): Flow<Resource<FeedWithPaginationDto>> {
        val version = ApiVersions.DISCOVER_FEED.version
        // The key joins the screen enum's string, the page number and the API version, so each
        // page and version is stored separately. For example, page 2 with version v gives the enum
        // string followed by "2,apiVersion=v". Entries get a one-day expiration.
        return cacheService.fetchFromCacheOrSource(
            key = CacheKeyScreensEnum.DiscoveryScreenSearch.toString() + localCachePage + ",apiVersion=" + version,
            expiration = Durations.oneday,
            fetchFunc = {
                httpCaller.userApiClient.getDiscoveryFeed(version, seed, continuationToken)
            },
            policy = policy
        )
    }

    override suspend fun getDynamicDiscoveryFeed(
        continuationToken: String,
        contentId: String
    ): FeedWithPaginationDto {
        // The call skips cacheService, so every call goes to the API, and contentId is sent as the
        // path id.
        return httpCaller.userApiClient.geDynamicFeed(
            apiVersion = ApiVersions.DYNAMIC_DISCOVERY_FEED.version,
            contentId = contentId,
            continuationToken = continuationToken
        )
    }

}
