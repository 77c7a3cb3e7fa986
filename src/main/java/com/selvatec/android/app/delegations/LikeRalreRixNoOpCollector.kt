/*
 * Collector that accepts every emitted Unit and does nothing with it.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal object LikeRalreRixNoOpCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // NO-OP
    }
}
