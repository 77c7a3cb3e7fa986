/*
 * Catch handler whose invoke receives the collector and the thrown error, then returns without
 * emitting anything or rethrowing.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda used by the catch operator.
 */
internal class CatchSuspendLambda {
    suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        // The error is ignored
    }
}
