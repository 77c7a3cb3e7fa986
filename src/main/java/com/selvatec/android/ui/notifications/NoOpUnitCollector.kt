/*
 * Collector that discards each emitted Unit, so collecting with it only runs the flow.
 */
package com.selvatec.android.ui.notifications

import kotlinx.coroutines.flow.FlowCollector

internal object NoOpUnitCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {}
}
