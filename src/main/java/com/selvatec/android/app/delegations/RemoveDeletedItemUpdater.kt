/*
 * Builds the feed state after a flow post is deleted. Every feed item and temporary post whose
 * flowId matches is dropped, then updateFlowItem applies RemoveRepliesCountMapper to the remaining
 * item matched by replyId. The event becomes SuccessMessage with the delete success string.
 */
package com.selvatec.android.app.delegations

import com.welledor.sdk.R
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.extension.updateFlowItem

internal class RemoveDeletedItemUpdater(val replyId: String, val flowId: String) :
    (RalreRixFeedState) -> RalreRixFeedState {
    override fun invoke(state: RalreRixFeedState) =
        state.copy(
            eventName = RalreRixEvent.SuccessMessage,
            message = R.string.delete_flow_post_success,
            itemsFlowFeed = state.itemsFlowFeed.filter { item -> item.flowId != flowId }
                .updateFlowItem(replyId, RemoveRepliesCountMapper),
            temporaryFlowPosts = state.temporaryFlowPosts.filter { item -> item.flowId != flowId }
        )
}
