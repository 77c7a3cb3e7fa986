/*
 * Supplies the navigation direction from the one-column posts screen to the gallery screen; the
 * class cannot be constructed.
 */
package com.mirerio.searchscreen.hashtagFeed.hashtagListView

import com.mirerio.searchscreen.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class HashtagFragmentOneColumnPostsDirections private constructor() {
    companion object {
        /**
         * Each call returns a new action-only direction that carries just the action id and no
         * arguments.
         */
        fun actionHashtagFragmentOneColumnPostsToHashtagFragmentGallery(): NavDirections =
            ActionOnlyNavDirections(R.id.action_hashtagFragmentOneColumnPosts_to_hashtagFragmentGallery)
    }
}
