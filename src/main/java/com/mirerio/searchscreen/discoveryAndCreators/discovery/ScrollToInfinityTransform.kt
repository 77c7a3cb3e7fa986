/*
 * Returns a copy of the discovery state with loadItems set to true.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

internal object ScrollToInfinityTransform : (DiscoveryState) -> DiscoveryState {
  override fun invoke(state: DiscoveryState): DiscoveryState = state.copy(loadItems = true)
}
