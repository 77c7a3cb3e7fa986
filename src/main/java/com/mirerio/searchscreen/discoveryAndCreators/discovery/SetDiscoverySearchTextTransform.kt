/*
 * Copies the discovery state and replaces discoverySearchText with the given text, leaving the
 * other fields unchanged.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

internal class SetDiscoverySearchTextTransform(private val text: String) : (DiscoveryState) -> DiscoveryState {

  override fun invoke(it: DiscoveryState): DiscoveryState = it.copy(discoverySearchText = text)
}
