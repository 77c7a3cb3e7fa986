/*
 * Catch-style handler that ignores the error and emits nothing, so the flow simply ends.
 */
package app.friends.pending

import kotlinx.coroutines.flow.FlowCollector

class CacheDeleteErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable) = Unit
}
