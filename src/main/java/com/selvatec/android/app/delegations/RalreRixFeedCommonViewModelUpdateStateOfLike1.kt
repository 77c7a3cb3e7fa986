/*
 * Builds a feed state reducer that sets the liked flag on the post with the given id in both
 * itemsFlowFeed and temporaryFlowPosts, each list using its own per-item updater.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.extension.updateFlowItem

internal class RalreRixFeedCommonViewModelUpdateStateOfLike1(
    private val id: String,
    private val hasLiked: Boolean
) : (RalreRixFeedState) -> RalreRixFeedState {

    /**
     * Unlike the report decision reducer, this one leaves event unchanged and replaces only the
     * two lists.
     */
    override fun invoke(state: RalreRixFeedState): RalreRixFeedState = state.copy(
        itemsFlowFeed = state.itemsFlowFeed.updateFlowItem(
            effectiveId = id,
            transform = RalreRixFeedCommonViewModelUpdateStateOfLike11(hasLiked)
        ),
        temporaryFlowPosts = state.temporaryFlowPosts.updateFlowItem(
            effectiveId = id,
            transform = RalreRixFeedCommonViewModelUpdateStateOfLike12(hasLiked)
        )
    )

}
