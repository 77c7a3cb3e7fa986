/*
 * Deletes the given posts' social data through the view model, emitting Unit only after that call
 * has returned.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.deleteSocialDataFlow(
    model: RalreRixFeedCommonViewModel,
    ralreRixIdsToDelete: List<String>
) {
    model.deleteSocialDataOfFlowPosts(ralreRixIdsToDelete)
    emit(Unit)
}
