/*
 * Collector that discards every Unit, so collecting into it only drives the upstream.
 */
package com.selvatec.android.ui.friendSuggestions

import kotlinx.coroutines.flow.FlowCollector

object DeleteDataFromCacheScreenTableSink : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
    }
}
