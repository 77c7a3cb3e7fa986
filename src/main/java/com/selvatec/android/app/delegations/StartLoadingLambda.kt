/*
 * Reducer for the start of a load that sets the event to IsLoading and the isLoading flag together
 * in one copy.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState

internal object StartLoadingLambda : (RalreRixFeedState) -> RalreRixFeedState {
    override fun invoke(state: RalreRixFeedState): RalreRixFeedState {
        return state.copy(
            eventName = RalreRixEvent.IsLoading,
            isLoading = true
        )
    }
}
