/*
 * Loads a discovery feed page for a seed, using the view model's current page and the given
 * network policy. Each emitted result goes to DiscoveryFeedResultHandler together with loadMore.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.catch

class HttpCallForDiscoveryFeed(
    private val viewModel: DiscoveryViewModel,
    private val seed: Int,
    private val continuationToken: String,
    private val policy: NetworkPolicy,
    private val loadMore: Boolean
) {

    /**
     * catch only covers failures upstream from the use case flow. Exceptions thrown inside the
     * collector pass through it.
     */
    suspend operator fun invoke() =
        viewModel.getDiscoveryFeedUseCase.invoke(seed, continuationToken, viewModel.currentPage, policy)
            .catch {
                // On failure, stop loading and clear the feed for this seed
                viewModel.discoveryState.updateState {
                    // The seed is still recorded, while the empty token and list drop any earlier
                    // pages.
                    it.copy(
                        loadItems = false,
                        isRefreshing = false,
                        seed = seed,
                        continuationTokenDiscoveryGallery = "",
                        discoveryFeedItems = emptyList()
                    )
                }
            }
            .collect { DiscoveryFeedResultHandler(loadMore = loadMore, model = viewModel, seed = seed)(it) }

}
