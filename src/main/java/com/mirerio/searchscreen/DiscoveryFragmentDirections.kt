/*
 * Navigation actions away from the discovery screen; each factory returns an action-only direction
 * that carries just a graph action ID and no arguments.
 */
package com.mirerio.searchscreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means only the companion factories are used.
 */
class DiscoveryFragmentDirections private constructor() {
  companion object {
    fun actionDiscoveryFragmentToDynamicFeedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discoveryFragment_to_dynamicFeedFragment)

    fun actionDiscoveryFragmentToFeedSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discoveryFragment_to_feedSearchFragment)
  }
}
