/*
 * Reducer that merges a post loaded on its own back into the main feed. It finds the feed item by
 * the loaded post's effective id and rewrites it with UpdateFlowItemLambda.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.extension.getEffectivePostId
import com.selvatec.android.extension.updateFlowItem

internal class UpdateFlowAfterReturningFromSingleFlowLambda(
    private val singleRalreRix: RalreRixDomain,
    private val model: RalreRixFeedCommonViewModel
) : (RalreRixFeedState) -> RalreRixFeedState {
    override fun invoke(state: RalreRixFeedState): RalreRixFeedState {
        val oldFlowPosts = state.itemsFlowFeed
        // The effective id, not the raw id, is the key passed to updateFlowItem.
        val singleFlowId = singleRalreRix.getEffectivePostId()
        val updatedFlowPosts =
            oldFlowPosts.updateFlowItem(
                effectiveId = singleFlowId,
                transform = UpdateFlowItemLambda(
                    singleRalreRix = singleRalreRix,
                    model = model
                )
            )

        // Only the main feed changes, and the temporary posts and event stay as they were.
        return state.copy(
            itemsFlowFeed = updatedFlowPosts
        )
    }
}
