/*
 * Copies the state with the event reset to None and every temporary post whose temporaryId matches
 * removed.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState

internal class RemoveTemporaryRalreRixUpdater(
    private val temporaryId: String
) : (RalreRixFeedState) -> RalreRixFeedState {
    override fun invoke(state: RalreRixFeedState) =
        state.copy(
            eventName = RalreRixEvent.None,
            temporaryFlowPosts = state.temporaryFlowPosts.toMutableList().apply {
                // Edits a fresh mutable copy, leaving the old state's list untouched, and removes
                // all matches.
                removeAll(
                    TemporaryRalreRixMatcher(temporaryId)
                )
            }
        )
}
