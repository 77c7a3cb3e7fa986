/*
 * Sets the feed event to GoToSearch and copies every other field of the state unchanged.
 */
package app.feed

import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.ui.feedComponents.FeedMainEvent

object GoToSearchReducer {

    fun reduce(state: MainFeedUiState)= state.copy(
        eventName = FeedMainEvent.GoToSearch
    )
}
