/*
 * Returns a copy of the discovery state with topInset set to the given number.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

internal class SetTopInsetTransform(private val inset: Int) : (DiscoveryState) -> DiscoveryState {

  override fun invoke(state: DiscoveryState): DiscoveryState = state.copy(insetTop = inset)
}
