/*
 * Reducer that returns a copy of the search feed state with its error message set and all else
 * unchanged.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState

internal class UnFriendErrorUpdate(
    private val message: String,
) : Function1<SearchFeedState, SearchFeedState> {

    override fun invoke(state: SearchFeedState): SearchFeedState =
        state.copy(
            errorMessage = message,
        )
}
