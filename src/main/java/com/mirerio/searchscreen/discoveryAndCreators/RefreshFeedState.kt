/*
 * Reducer that flags the search feed as refreshing and leaves every other state field as it was.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState

internal object RefreshFeedState : Function1<SearchFeedState, SearchFeedState> {
    override fun invoke(state: SearchFeedState): SearchFeedState =
        state.copy(
            isRefreshing = true,
        )
}
