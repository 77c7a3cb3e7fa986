/*
 * Flow catch handler that emits nothing, so a failed flow simply completes empty.
 */
package app.feed2

import kotlinx.coroutines.flow.FlowCollector

class IgnoreErrorHandler : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // errors are swallowed
    }
}
