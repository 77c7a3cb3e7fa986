/*
 * Copies the discovery state and replaces discoverySearchText with the given text, leaving the
 * other fields unchanged.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

internal class SetDiscoverySearchTextTransform(private val text: String) : (DiscoveryState) -> DiscoveryState {

  override fun invoke(state: DiscoveryState): DiscoveryState = state.copy(discoverySearchText = text)
}
