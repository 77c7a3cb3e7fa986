/*
 * Reducer that copies the given DiscoveryState with an empty list of discovery feed items.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

object ClearDiscoveryItems: (DiscoveryState) -> DiscoveryState {
    override fun invoke(state: DiscoveryState) = state.copy(
        discoveryFeedItems = listOf()
    )
}
