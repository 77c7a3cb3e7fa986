/*
 * Copies the discovery state and sets loadItems to the given flag, which may be true or false.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

internal class SetLoadItemsTransform(private val loadItems: Boolean) : (DiscoveryState) -> DiscoveryState {

  override fun invoke(state: DiscoveryState): DiscoveryState = state.copy(loadItems = loadItems)
}
