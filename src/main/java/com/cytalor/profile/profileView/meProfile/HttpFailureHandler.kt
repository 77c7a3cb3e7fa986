/*
 * A flow catch action that ignores the cause and calls the model's updateStateAfterHttpFailure.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.FlowCollector

class HttpFailureHandler(private val model: ProfileViewModel) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        model.updateStateAfterHttpFailure()
    }
}
