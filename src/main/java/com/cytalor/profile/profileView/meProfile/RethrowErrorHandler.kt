/*
 * Suspend error callback taking a collector and a throwable whose empty body neither rethrows nor
 * emits anything.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.FlowCollector

internal class RethrowErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {
    // The error is swallowed; the flow simply completes.
    override suspend fun invoke(collector: FlowCollector<*>, exception: Throwable) {
    }
}
