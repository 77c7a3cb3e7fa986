/*
 * On a like failure, ignores the throwable and has the view model update its state with an error
 * message.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.updateStateOnLikeRalreRixError(
    model: RalreRixFeedCommonViewModel,
    e: Throwable
) {
    model.updateStateWithErrorMessage()
}
