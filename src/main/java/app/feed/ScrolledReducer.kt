/*
 * Stores a scroll index in the feed state and raises the scrolled event; the index is copied in
 * without any range check.
 */
package app.feed

import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.ui.feedComponents.FeedMainEvent

class ScrolledReducer(val index: Int) {

    fun reduce(state: MainFeedUiState)= state.copy(
        eventName = FeedMainEvent.OnScrolledInFragmet,
        currentIndex = index
    )
}
