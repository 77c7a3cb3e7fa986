/*
 * Runnable that tells the feed to start its postponed enter transition whenever it runs.
 */
package com.cytalor.profile.profileView.meProfile.views

import android.view.View

class StartTransitionRunnable(
    private val view: View,
    private val feed: ProfileFeed
) : Runnable {
    override fun run() {
        feed.startPostponedEnterTransition()
    }
}
