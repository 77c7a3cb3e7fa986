/*
 * State reducer that adds one reply to the post with the given id in both the feed items and the
 * temporary posts, then sets the event to None.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.extension.updateFlowItem

internal class ParentReplyCountUpdater(private val id: String) :
    (RalreRixFeedState) -> RalreRixFeedState {
    override fun invoke(state: RalreRixFeedState): RalreRixFeedState = with(state) {
        // Both lists are updated, so the parent post shows the new count in whichever list holds
        // it.
        val newItemsFlowFeed = itemsFlowFeed.updateFlowItem(id, ParentReplyCountIncrementer)
        val newTemporaryFlowPosts =
            temporaryFlowPosts.updateFlowItem(id, ParentReplyCountTemporaryIncrementer)
        copy(
            itemsFlowFeed = newItemsFlowFeed,
            temporaryFlowPosts = newTemporaryFlowPosts,
            eventName = RalreRixEvent.None
        )
    }
}
