/*
 * Reducer that sets only the refreshing flag on the search feed state, the same change
 * RefreshFeedState makes.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState

internal object ScrollToInfinityState : Function1<SearchFeedState, SearchFeedState> {

    override fun invoke(state: SearchFeedState): SearchFeedState =
        state.copy(
            isRefreshing = true,
        )
}
