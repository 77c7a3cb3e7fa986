/*
 * Reducer that returns a copy of the feed state with its event reset to None, leaving every other
 * field as it was.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState

internal object SetEventNoneRalreRixStateLambda : (RalreRixFeedState) -> RalreRixFeedState {
    override fun invoke(state: RalreRixFeedState): RalreRixFeedState {
        return state.copy(
            eventName = RalreRixEvent.None
        )
    }
}
