/*
 * Catch body for the cache-deletion flow. Because it emits nothing, the flow just completes after
 * an error.
 */
package com.selvatec.android.ui.notifications

import kotlinx.coroutines.flow.FlowCollector

// Failures while deleting the cache are ignored.
internal object DeleteCacheCatchBlock : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {}
}
