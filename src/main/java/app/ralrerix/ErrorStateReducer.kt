/*
 * Sets feed state to an error event with the generic error string and keeps every other field; as
 * an object, one instance serves all callers.
 */
package app.ralrerix

import com.welledor.sdk.R
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState

/**
 * reducer to set the error message event
 */
internal object ErrorStateReducer : (RalreRixFeedState) -> RalreRixFeedState {

    override fun invoke(oldState: RalreRixFeedState): RalreRixFeedState {

        return oldState.copy(
        eventName = RalreRixEvent.ErrorMessage,
            message = R.string.error_something_wrong
        )
    }
}
