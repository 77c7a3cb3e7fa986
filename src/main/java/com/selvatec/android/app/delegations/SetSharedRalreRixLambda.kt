/*
 * Reducer that marks the post with the given id as shared in both the main feed list and the
 * temporary post list, each through updateFlowItem with its own per-item transform.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.extension.updateFlowItem

internal class SetSharedRalreRixLambda(
    private val id: String
) : (RalreRixFeedState) -> RalreRixFeedState {
    override fun invoke(state: RalreRixFeedState): RalreRixFeedState {
        val feedItems =
            state.itemsFlowFeed.updateFlowItem(
                effectiveId = id,
                transform = SetSharedFlowItemLambda
            )
        val temporaryFlowPosts =
            state.temporaryFlowPosts.updateFlowItem(
                effectiveId = id,
                transform = SetSharedTemporaryFlowItemLambda
            )

        // Both lists are replaced in one copy, while the event and loading flags stay unchanged.
        return state.copy(
            itemsFlowFeed = feedItems,
            temporaryFlowPosts = temporaryFlowPosts
        )
    }
}
