/*
 * Reducer that returns a copy of the search feed state with its event reset to None and all other
 * fields kept.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState
import com.selvatec.android.ui.feedComponents.FeedEvents

internal object SetEventNoneUpdate : (SearchFeedState) -> SearchFeedState {

    override fun invoke(state: SearchFeedState): SearchFeedState {
        return state.copy(
            EventName = FeedEvents.None
        )
    }
}
