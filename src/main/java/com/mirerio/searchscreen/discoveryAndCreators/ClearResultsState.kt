/*
 * State reducer that empties posts and suggestions while keeping every other SearchFeedState field
 * unchanged.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState

object ClearResultsState :
    (SearchFeedState) -> SearchFeedState {

    override fun invoke(s: SearchFeedState) =
        s.copy(
            postsSearchFeedItems = emptyList(),
            usersSearched = emptyList()
        )
}
