/*
 * Reducer that copies the given DiscoveryState with only isLoading set to true.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

object SetDiscoveryLoading: (DiscoveryState) -> DiscoveryState {
    override fun invoke(state: DiscoveryState) = state.copy(
        loadItems = true
    )
}
