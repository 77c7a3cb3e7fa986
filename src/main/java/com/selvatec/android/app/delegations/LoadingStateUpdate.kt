/*
 * Reducer that moves the feed state into loading: it sets the loading event and flag and clears
 * the search query and refresh flag.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState

internal class LoadingStateUpdate(
    private val deleteExistingFlowsWhileLoading: Boolean
) : (RalreRixFeedState) -> RalreRixFeedState {
    override operator fun invoke(state: RalreRixFeedState) = state.copy(
        eventName = RalreRixEvent.IsLoading,
        temporaryFlowPosts = if (deleteExistingFlowsWhileLoading) emptyList() else state.temporaryFlowPosts,
        itemsFlowFeed = if (deleteExistingFlowsWhileLoading) emptyList() else state.itemsFlowFeed,
        isLoading = true,
        refreshFeed = false
    )
}
