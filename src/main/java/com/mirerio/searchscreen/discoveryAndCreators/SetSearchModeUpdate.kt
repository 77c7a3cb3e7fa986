/*
 * Reducer that sets search mode to the given flag and always empties the searched users list,
 * whichever mode is chosen.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState

internal class SetSearchModeUpdate(private val mode: Boolean) : (SearchFeedState) -> SearchFeedState {

    override fun invoke(state: SearchFeedState): SearchFeedState {
        return state.copy(
            usersSearched = emptyList(),
            searchMode = mode
        )
    }
}
