/*
 * Reducer that copies the search feed state with visitingPosition set to the given number and all
 * other fields unchanged.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState

internal class SetVisitingPositionUpdate(private val position: Int) : (SearchFeedState) -> SearchFeedState {

    override fun invoke(state: SearchFeedState): SearchFeedState {
        return state.copy(
            visitingPosition = position
        )
    }
}
