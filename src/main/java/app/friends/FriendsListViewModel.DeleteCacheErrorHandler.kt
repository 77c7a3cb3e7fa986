/*
 * Error handler for cache deletion that takes any throwable and emits nothing.
 */
package app.friends

import kotlinx.coroutines.flow.FlowCollector

class DeleteCacheErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable) {}
}
