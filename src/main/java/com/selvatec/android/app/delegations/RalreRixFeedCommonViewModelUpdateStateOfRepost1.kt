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
    override fun invoke(it: RalreRixFeedState): RalreRixFeedState = it.copy(
        itemsFlowFeed = it.itemsFlowFeed.updateFlowItem(
            effectiveId = id,
            transform = RalreRixFeedCommonViewModelUpdateStateOfRepost11(hasReposted)
        ),
        temporaryFlowPosts = it.temporaryFlowPosts.updateFlowItem(
            effectiveId = id,
            transform = RalreRixFeedCommonViewModelUpdateStateOfRepost12(hasReposted)
        )
    )

}
