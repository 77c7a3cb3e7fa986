/*
 * Reducer that raises the searching flag on the search feed state and keeps all other fields.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState

internal object SearchingState : Function1<SearchFeedState, SearchFeedState> {
    override fun invoke(state: SearchFeedState): SearchFeedState =
        state.copy(
            isLoading = true,
        )
}
