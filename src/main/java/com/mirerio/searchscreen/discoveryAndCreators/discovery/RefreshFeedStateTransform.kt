/*
 * Marks the discovery state as loading for a refresh, with a seed that is at least 1 and below
 * Int.MAX_VALUE.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import kotlin.random.Random

internal object RefreshFeedStateTransform : (DiscoveryState) -> DiscoveryState {
  // A refresh starts over with a fresh random seed for the feed.
  override fun invoke(state: DiscoveryState): DiscoveryState = state.copy(
    isRefreshing = true,
    seed = Random.nextInt(1, Int.MAX_VALUE),
  )
}
