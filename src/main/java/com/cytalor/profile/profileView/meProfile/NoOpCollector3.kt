/*
 * Flow collector that discards every Unit emission. All callers can share one instance.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.FlowCollector

internal class NoOpCollector3 : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // NO-OP.
    }

    companion object {
        val instance = NoOpCollector3()
    }
}
