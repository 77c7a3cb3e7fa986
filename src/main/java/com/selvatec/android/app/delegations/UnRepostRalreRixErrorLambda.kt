/*
 * Catch-style error handler for the un-repost call that ignores the throwable, emits nothing and
 * has the model set an error message.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal class UnRepostRalreRixErrorLambda(
    private val model: RalreRixFeedCommonViewModel
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Unit>, throwable: Throwable) {
        model.updateStateWithErrorMessage()
    }
}
