/*
 * State transform that discards whatever state it receives and always returns the state fixed at
 * construction.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState

internal class ReplaceWithMainFeedState(
    private val stateAfterMainFeedLoad: RalreRixFeedState
) : (RalreRixFeedState) -> RalreRixFeedState {
    override operator fun invoke(currentState: RalreRixFeedState) =
        stateAfterMainFeedLoad
}
