/*
 * Takes a failure from deleting social data and does nothing with it; nothing is emitted to the
 * collector.
 */
package app.ralrerix

import kotlinx.coroutines.flow.FlowCollector

/**
 * Class that handles the error when deleting social data
 */
internal class SocialDataDeleteErrorHandler() : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(
        flowCollector: FlowCollector<Unit>,
        throwable: Throwable
    ) {

    }
}
