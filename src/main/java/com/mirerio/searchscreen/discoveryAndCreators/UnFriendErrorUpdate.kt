/*
 * Reducer that returns a copy of the search feed state with its error message set and all else
 * unchanged.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState

internal class UnFriendErrorUpdate(
    private val message: String,
) : Function1<SearchFeedState, SearchFeedState> {

    override fun invoke(p1: SearchFeedState): SearchFeedState =
        p1.copy(
            errorMessage = message,
        )
}
