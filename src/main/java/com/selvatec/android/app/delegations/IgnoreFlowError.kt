/*
 * Matches the shape of a flow catch handler, but does nothing with the collector or the throwable.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal class IgnoreFlowError {
    // Errors of the flow are swallowed on purpose
    suspend operator fun invoke(
        collector: FlowCollector<*>,
        e: Throwable
    ) {
    }
}
