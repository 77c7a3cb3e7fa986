/*
 * Reducer that applies one moderation decision to the post with the given id in both the main feed
 * and the temporary list. Each list goes through updateFlowItem with its own per-item transform,
 * and the event is then reset to None.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.extension.updateFlowItem

internal class UpdateModerationDecisionOfRalreRixLambda(
    private val ralreRixId: String,
    private val moderationDecision: ModerationDecision
) : (RalreRixFeedState) -> RalreRixFeedState {
    override fun invoke(state: RalreRixFeedState): RalreRixFeedState {
        val updatedFlowItems =
            state
                .itemsFlowFeed
                .updateFlowItem(
                    effectiveId = ralreRixId,
                    UpdateModerationDecisionFeedItemLambda(
                        moderationDecision
                    )
                )

        val updatedTemporaryPosts =
            state
                .temporaryFlowPosts
                .updateFlowItem(
                    effectiveId = ralreRixId,
                    UpdateModerationDecisionTemporaryItemLambda(
                        moderationDecision
                    )
                )

        // All three fields change in a single copy, so one state value carries the decision in
        // both lists together with the cleared event.
        return state.copy(
            eventName = RalreRixEvent.None,
            itemsFlowFeed = updatedFlowItems,
            temporaryFlowPosts = updatedTemporaryPosts
        )
    }
}
