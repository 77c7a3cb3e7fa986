/*
 * Receives social-data lists and merges them into the feed items, then runs the follow-up action
 * and starts another social-data fetch.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity

internal class SocialDataCollector(
    private val model: RalreRixFeedCommonViewModel,
    private val actionAfterStateChange: suspend () -> Unit,
    private val stateAfterMainFeedLoad: ((RalreRixFeedState) -> RalreRixFeedState)?
) : FlowCollector<List<RalreRixSocialDataEntity?>> {
    override suspend fun emit(value: List<RalreRixSocialDataEntity?>) {
        model.ralreRixStateWrapper.updateState { currentState ->
            val workingState = stateAfterMainFeedLoad?.invoke(currentState) ?: currentState
            // Items are matched by flowId against entity id using find, so an item without a match
            // gets null and only the first of duplicate ids counts; for example, items [a, b] with
            // entries [b] give a→null and b→entry b.
            val updatedFlowFeedDomain = workingState.itemsFlowFeed.map { ralreRixFeedDomain ->
                ralreRixFeedDomain.setSocialData(value.find { it?.id == ralreRixFeedDomain.flowId })
            }
            workingState.copy(itemsFlowFeed = updatedFlowFeedDomain)
        }
        actionAfterStateChange()
        // This call passes no arguments, so the next fetch does not get this collector's snapshot
        // state or follow-up action.
        model.recursiveFetchSocialData()
    }
}
