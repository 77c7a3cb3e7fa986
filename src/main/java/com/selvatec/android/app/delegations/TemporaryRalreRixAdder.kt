/*
 * State reducer that moves the captured post to the front of the temporary list and sets the event
 * to Loaded.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.data.domain.RalreRixDomain

internal class TemporaryRalreRixAdder(private val ralreRix: RalreRixDomain) :
    (RalreRixFeedState) -> RalreRixFeedState {
    override fun invoke(state: RalreRixFeedState): RalreRixFeedState {
        val temporaryPosts = state.temporaryFlowPosts.toMutableList()
        // Removing matches first keeps one entry per temporaryId, so [B, A] plus an edited A
        // becomes [A, B].
        temporaryPosts.removeAll(TemporaryRalreRixMatcher(ralreRix))
        temporaryPosts.add(0, ralreRix)
        return state.copy(
            temporaryFlowPosts = temporaryPosts,
            eventName = RalreRixEvent.Loaded
        )
    }
}
