/*
 * Error callback that accepts a flow collector and a throwable and does nothing.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlinx.coroutines.flow.FlowCollector

internal class NoOpErrorLambda {
    suspend operator fun invoke(flowCollector: FlowCollector<*>, throwable: Throwable) {
        // no-op
    }
}
