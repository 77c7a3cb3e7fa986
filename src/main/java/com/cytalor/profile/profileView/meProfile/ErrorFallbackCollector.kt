/*
 * Acts as the catch handler for the first feed flow. It does not inspect the error and emits one
 * holder of four empty lists, so combine still receives a value for this side.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileListStateHolder
import kotlinx.coroutines.flow.FlowCollector

class ErrorFallbackCollector {
    suspend fun invoke(collector: FlowCollector<ProfileListStateHolder>, e: Throwable) {
        collector.emit(
            ProfileListStateHolder(
                listOf(),
                listOf(),
                listOf(),
                listOf()
            )
        )
    }
}
