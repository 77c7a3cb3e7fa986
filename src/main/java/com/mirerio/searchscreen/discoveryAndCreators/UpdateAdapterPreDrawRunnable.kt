/*
 * Runnable whose run resumes the postponed enter transition of the given fragment.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import android.view.View

class UpdateAdapterPreDrawRunnable(private val view: View, private val fragment: PostsSearchFeedFragment) : Runnable {
    override fun run() {
        fragment.startPostponedEnterTransition()
    }
}
