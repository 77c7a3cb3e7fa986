/*
 * Sets the feed event to PauseFriends and keeps every other state field as it was.
 */
package app.feed

import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.ui.feedComponents.FeedMainEvent

object PauseFriendsReducer {

    fun reduce(state: MainFeedUiState)= state.copy(
        eventName = FeedMainEvent.PauseFriends
    )
}
