/*
 * Contract for discovery feed data: a recache command with no result, a flow-based main feed keyed
 * by cache page and network policy, and a single-result dynamic feed per content id.
 */
package com.mirerio.searchscreen.discoveryAndCreators.repo

import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

interface IDiscoveryRepository {

    suspend fun cachedDiscoveryFeedForBE()

    suspend fun getDiscoverFeedFlow(
        seed: Int, continuationToken: String, localCachePage: Int, policy: NetworkPolicy
    ): Flow<Resource<FeedWithPaginationDto>>

    suspend fun getDynamicDiscoveryFeed(
        continuationToken: String,
        contentId: String
    ): FeedWithPaginationDto
}
