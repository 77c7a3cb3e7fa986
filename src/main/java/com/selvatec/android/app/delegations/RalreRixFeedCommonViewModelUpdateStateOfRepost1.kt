/*
 * Builds a feed state reducer that sets the reposted flag on the post with the given id in both
 * itemsFlowFeed and temporaryFlowPosts, each list using its own per-item updater.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.extension.updateFlowItem

internal class RalreRixFeedCommonViewModelUpdateStateOfRepost1(
    private val id: String,
    private val hasReposted: Boolean
) : (RalreRixFeedState) -> RalreRixFeedState {

    /**
     * Event, loading flag and message are left unchanged, and only the two lists are replaced.
     */
    override fun invoke(state: RalreRixFeedState): RalreRixFeedState = state.copy(
        itemsFlowFeed = state.itemsFlowFeed.updateFlowItem(
            effectiveId = id,
            transform = RalreRixFeedCommonViewModelUpdateStateOfRepost11(hasReposted)
        ),
        temporaryFlowPosts = state.temporaryFlowPosts.updateFlowItem(
            effectiveId = id,
            transform = RalreRixFeedCommonViewModelUpdateStateOfRepost12(hasReposted)
        )
    )

}
