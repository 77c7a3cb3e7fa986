/*
 * A flow catch action that ignores the cause. It always moves the profile state to
 * EmptyStateUpdater's error state.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.FlowCollector

class LoadErrorHandler(private val model: ProfileViewModel) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        model.viewState.updateState(EmptyStateUpdater)
    }
}
