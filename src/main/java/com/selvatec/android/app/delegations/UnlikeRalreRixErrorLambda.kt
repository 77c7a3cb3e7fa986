/*
 * Catch-style error handler for the unlike call that ignores the throwable, emits nothing and has
 * the model set an error message.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal class UnlikeRalreRixErrorLambda(
    private val model: RalreRixFeedCommonViewModel
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Unit>, throwable: Throwable) {
        model.updateStateWithErrorMessage()
    }
}
