/*
 * Catch handler for a flow that takes the collector and the thrown error.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlinx.coroutines.flow.FlowCollector

internal object RelevantUsersCatchJob {
    // Errors from the flow are swallowed.
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
    }
}
