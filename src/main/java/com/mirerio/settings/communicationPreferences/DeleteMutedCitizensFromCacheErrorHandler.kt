/*
 * Error handler for the cache-deletion flow: it receives the throwable and does nothing, so no
 * value reaches the collector.
 */
package com.mirerio.settings.communicationPreferences

import kotlinx.coroutines.flow.FlowCollector

private class DeleteMutedCitizensFromCacheErrorHandler :
    suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // Failures while clearing the cache are ignored
    }
}
