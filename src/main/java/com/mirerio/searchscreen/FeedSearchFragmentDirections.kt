/*
 * The single navigation action from the feed search screen to the posts search feed, built from an
 * action ID with no arguments.
 */
package com.mirerio.searchscreen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FeedSearchFragmentDirections private constructor() {
  companion object {
    fun actionFeedSearchFragmentToPostsSearchFeedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_feedSearchFragment_to_postsSearchFeedFragment)
  }
}
