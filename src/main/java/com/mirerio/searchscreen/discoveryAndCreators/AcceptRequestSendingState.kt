/*
 * Reducer that puts the constructor's message text into the feed state's message, leaving every
 * other field unchanged.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState

class AcceptRequestSendingState(private val message: String) :
    Function1<SearchFeedState, SearchFeedState> {
    override fun invoke(state: SearchFeedState) = state.copy(
        message = message,

        )

}
