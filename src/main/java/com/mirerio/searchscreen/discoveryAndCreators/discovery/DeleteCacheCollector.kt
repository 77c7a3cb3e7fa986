/*
 * Turns a no-argument callback into a flow collector: each emitted Unit runs the callback once.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import kotlinx.coroutines.flow.FlowCollector

class DeleteCacheCollector(private val lamda: () -> Unit) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        this.lamda.invoke();
    }

}
