/*
 * Reducer that drops the given posts from the temporary list and resets the event to None.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.data.domain.RalreRixDomain

internal class UnRepostRalreRixMatchingLambda(
    private val matchingPosts: List<RalreRixDomain>
) : (RalreRixFeedState) -> RalreRixFeedState {
    override fun invoke(state: RalreRixFeedState): RalreRixFeedState {
        val updatedItems = state.temporaryFlowPosts.toMutableList().apply {
            // removeAll matches by equals and removes every equal occurrence, so an empty list
            // leaves the temporary posts unchanged.
            removeAll(matchingPosts)
        }

        return state.copy(
            eventName = RalreRixEvent.None,
            temporaryFlowPosts = updatedItems
        )
    }
}
