/*
 * Replaces the event, the feed list, the message resource and the continuation token of a
 * RalreRixFeedState in one copy and sets isLoading to false, so a state holder can apply it as a
 * single reducer; every other field keeps its prior value.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.data.domain.RalreRixDomain

internal class RalreRixFeedCommonViewModelUpdateMyList1(
    private val event: RalreRixEvent,
    private val newList: List<RalreRixDomain>,
    private val message: Int?,
    private val continuationToken: String?,
) : (RalreRixFeedState) -> RalreRixFeedState {
    override fun invoke(state: RalreRixFeedState): RalreRixFeedState = state.copy(
        eventName = event,
        itemsFlowFeed = newList,
        message = message,
        isLoading = false,
        continuationToken = continuationToken.orEmpty(),
    )
}
