/*
 * Sets the feed event to GoToPwa and copies every other field of the state unchanged.
 */
package app.feed

import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.ui.feedComponents.FeedMainEvent

object GoToPwaReducer {
    fun reduce(state: MainFeedUiState)= state.copy(
        eventName = FeedMainEvent.GoToPwa
    )
}
