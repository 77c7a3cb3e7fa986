/*
 * Catch handler for the cache delete flow that emits nothing, so collection just ends after a
 * failure.
 */
package app.feed2

import kotlinx.coroutines.flow.FlowCollector

class DeleteCacheErrorHandler : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, cause: Throwable) {
        // Failures while clearing the cached item are ignored
    }
}
