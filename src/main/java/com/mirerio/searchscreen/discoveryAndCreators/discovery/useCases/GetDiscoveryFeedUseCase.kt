/*
 * Passes the discovery feed paging inputs unchanged to the repository and returns its flow of
 * paged feed results, so caching and network choice are left to the repository and the given
 * policy.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery.useCases

import com.mirerio.searchscreen.discoveryAndCreators.repo.IDiscoveryRepository
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

class GetDiscoveryFeedUseCase(
    private val feedRepository: IDiscoveryRepository
) {
    /**
     * localCachePage only shapes the local cache key, while seed and continuationToken go into the
     * network request.
     */
    suspend operator fun invoke(
        seed: Int,
        continuationToken: String,
        localCachePage: Int,
        policy: NetworkPolicy
    ): Flow<Resource<FeedWithPaginationDto>> {
        return feedRepository.getDiscoverFeedFlow(
            seed = seed,
            continuationToken = continuationToken,
            localCachePage = localCachePage,
            policy = policy
        )
    }
}
