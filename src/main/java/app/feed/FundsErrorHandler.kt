/*
 * Takes a flow collector and an error, and neither emits nor rethrows anything.
 */
package app.feed

import kotlinx.coroutines.flow.FlowCollector

class FundsErrorHandler {
    suspend fun invoke(collector: FlowCollector<*>,e: Throwable){
        // Errors from the funds flow are ignored.
    }
}
