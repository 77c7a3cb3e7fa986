/*
 * State reducer that empties posts and suggestions while keeping every other SearchFeedState field
 * unchanged.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState

object ClearResultsState :
    (SearchFeedState) -> SearchFeedState {

    override fun invoke(state: SearchFeedState) =
        state.copy(
            postsSearchFeedItems = emptyList(),
            usersSearched = emptyList()
        )
}
