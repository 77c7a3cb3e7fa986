/*
 * Flow collector that ignores the emitted Unit itself and only triggers the supplied callback on
 * each emission.
 */
package com.mirerio.settings.communicationPreferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs [action] for every emitted value.
 */
private class ActionFlowCollector(val action: () -> Unit) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        action.invoke()
    }
}
