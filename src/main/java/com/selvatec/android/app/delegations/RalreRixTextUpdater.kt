/*
 * State reducer that applies edited content and links to the post with the given id. It edits the
 * loaded feed items and the temporary posts alike, builds a separate editor for each list, and
 * returns a copy of the state.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.data.domain.RalreRixContent
import com.selvatec.android.extension.updateFlowItem

internal class RalreRixTextUpdater(
    private val flowId: String,
    private val ralreRixContent: RalreRixContent,
    private val links: List<DomainLink>
) : (RalreRixFeedState) -> RalreRixFeedState {
    override fun invoke(state: RalreRixFeedState): RalreRixFeedState = with(state) {
        // Both lists get the edit, so the post shows the new text whether it is loaded or still
        // temporary.
        val newItemsFlowFeed =
            itemsFlowFeed.updateFlowItem(flowId, ItemsRalreRixEditor(ralreRixContent, links))
        val newTemporaryFlowPosts =
            temporaryFlowPosts.updateFlowItem(flowId, TemporaryRalreRixEditor(ralreRixContent, links))

        // The event is reset to None here, whereas the adder sets Loaded.
        copy(
            itemsFlowFeed = newItemsFlowFeed,
            temporaryFlowPosts = newTemporaryFlowPosts,
            eventName = RalreRixEvent.None
        )
    }
}
