/*
 * Fetches a page of the dynamic discovery feed for one content item by passing the token and id
 * straight to the repository, which calls the API without any caching.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery.useCases

import com.mirerio.searchscreen.discoveryAndCreators.repo.IDiscoveryRepository
import com.selvatec.android.data.FeedWithPaginationDto

class GetDynamicDiscoveryFeedFeedUseCase(
    private val feedRepository: IDiscoveryRepository
) {
    suspend operator fun invoke(
        continuationToken: String,
        contentId: String
    ): FeedWithPaginationDto {
        return feedRepository.getDynamicDiscoveryFeed(
            continuationToken = continuationToken,
            contentId = contentId,
        )
    }
}
