/*
 * Returns a copy of the discovery state with bottomInset set to the given number.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

internal class SetBottomInsetTransform(private val inset: Int) : (DiscoveryState) -> DiscoveryState {

  override fun invoke(state: DiscoveryState): DiscoveryState = state.copy(insetBottom = inset)
}
