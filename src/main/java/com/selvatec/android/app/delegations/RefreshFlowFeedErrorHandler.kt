/*
 * Receives a failed refresh's error and does nothing with it, emitting nothing.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshFlowFeedErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Unit?>, e: Throwable) {
    }
}
