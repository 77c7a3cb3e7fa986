/*
 * Empty catch handler, so the error is dropped and the flow completes without emitting.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.FlowCollector

internal object IgnoreFlowError {
    suspend inline fun <T> handle(
        collector: FlowCollector<T>,
        error: Throwable
    ) {
    }
}
