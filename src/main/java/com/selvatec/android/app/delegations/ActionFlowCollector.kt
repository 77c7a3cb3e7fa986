/*
 * Collector that runs the stored action once for every emitted Unit value.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal class ActionFlowCollector(private val action: () -> Unit) :
    FlowCollector<Unit>{
    override suspend fun emit(value: Unit) = action.invoke()
}
