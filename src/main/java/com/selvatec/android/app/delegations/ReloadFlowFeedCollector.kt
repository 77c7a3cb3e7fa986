/*
 * Collector that ignores each emitted value and calls loadRalreRixFeed(true) on the view model for
 * every emission.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadFlowFeedCollector(
    private val model: RalreRixFeedCommonViewModel
) : FlowCollector<List<String>?> {
    override suspend fun emit(value: List<String>?) {
        model.loadRalreRixFeed(true)
    }
}
