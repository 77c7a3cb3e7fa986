/*
 * Builds a feed state reducer that finds the post with the given id in both itemsFlowFeed and
 * temporaryFlowPosts through updateFlowItem, and sets the same report decision on each match
 * through its own per-item updater.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.extension.updateFlowItem

internal class RalreRixFeedCommonViewModelUpdateReportDecisionOfRalreRix1(
    private val ralreRixId: String,
    private val reportDecision: ReportDecision
) : (RalreRixFeedState) -> RalreRixFeedState {

    /**
     * The event is reset to None on every call, and both lists are matched by the same id so a
     * post held in either list shows the same decision.
     */
    override fun invoke(state: RalreRixFeedState): RalreRixFeedState = state.copy(
        eventName = RalreRixEvent.None,
        itemsFlowFeed = state.itemsFlowFeed.updateFlowItem(
            effectiveId = ralreRixId,
            transform = RalreRixFeedCommonViewModelUpdateReportDecisionOfRalreRix11(reportDecision)
        ),
        temporaryFlowPosts = state.temporaryFlowPosts.updateFlowItem(
            effectiveId = ralreRixId,
            transform = RalreRixFeedCommonViewModelUpdateReportDecisionOfRalreRix12(reportDecision)
        )
    )

}
