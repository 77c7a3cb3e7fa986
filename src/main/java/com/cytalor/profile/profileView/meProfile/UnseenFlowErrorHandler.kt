/*
 * Empty catch handler for the unseen-requests flow, so errors are dropped and nothing is emitted.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.FlowCollector

internal object UnseenFlowErrorHandler {
    suspend inline fun <T> handle(
        collector: FlowCollector<T>,
        error: Throwable
    ) {
    }
}
