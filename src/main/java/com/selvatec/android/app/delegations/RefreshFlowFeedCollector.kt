/*
 * Each emitted value, null or not, makes the view model reload its flow post feed with true.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshFlowFeedCollector(private val model: RalreRixFeedCommonViewModel) :
    FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        model.loadRalreRixFeed(true)
    }
}
