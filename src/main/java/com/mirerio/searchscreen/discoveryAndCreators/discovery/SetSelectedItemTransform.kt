/*
 * Stores the given item's id as the selected item in a copy of the discovery state; a null id is
 * stored as an empty string.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.data.quiz.UserContentItem

internal class SetSelectedItemTransform(private val item: UserContentItem) : (DiscoveryState) -> DiscoveryState {
  override fun invoke(state: DiscoveryState): DiscoveryState = state.copy(selectedItemId = item.id ?: "")
}
