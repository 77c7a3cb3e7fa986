/*
 * Forwards a call with no arguments to the repository's cachedDiscoveryFeedForBE and returns
 * nothing, so callers receive no feed data.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery.useCases

import com.mirerio.searchscreen.discoveryAndCreators.repo.IDiscoveryRepository

class CreatorDiscoveryCachedPostBEUseCase(
    private val feedRepositoryImpl: IDiscoveryRepository
) {
    suspend operator fun invoke() {
      feedRepositoryImpl.cachedDiscoveryFeedForBE()
    }
}
