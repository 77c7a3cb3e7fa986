/*
 * Calls deleteSocialDataOfFlowPosts with the given deleted post ids and emits its Unit result to
 * the collector.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal class RemoveDeletedSocialDataLambda(
    private val model: RalreRixFeedCommonViewModel,
    private val deletedItems: List<String>
) {
    suspend operator fun invoke(collector: FlowCollector<Unit?>) =
        collector.emit(model.deleteSocialDataOfFlowPosts(deletedItems))
}
