/*
 * Replaces the discovery feed items with the given list; the filtering happens before this, and
 * all other state fields are kept.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.data.quiz.UserContentItem

internal class RemovePostsFromMutedUserTransform(
  private val discoveryList: List<UserContentItem>,
) : (DiscoveryState) -> DiscoveryState {

  override fun invoke(state: DiscoveryState): DiscoveryState = state.copy(discoveryFeedItems = discoveryList)
}
