/*
 * Runnable that calls startPostponedEnterTransition on the fragment when run, so it can be posted
 * to a view or handler to resume the transition later.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import android.view.View

class PostponedEnterTransitionRunnable(
    private val view: View,
    private val fragment: DiscoveryDynamicFeedFragment,
) : Runnable {
    override fun run() {
        fragment.startPostponedEnterTransition()
    }
}
