/*
 * Catch handler for a failed load. It first applies SetLoadedItemsReducer to store the captured
 * list with a Back event, then reports the error through handleRequestError with a SendErrorOnInvoke
 * callback.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem
import kotlinx.coroutines.flow.FlowCollector

internal class OnLoadFailedHandler(
    private val viewModel: RelevantUsersViewModel,
    private val list: List<RelevantCreatorItem>
) {
    /**
     * The collector parameter is never used, and nothing is emitted after the failure.
     */
    suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        viewModel.stateWrapper.updateState(SetLoadedItemsReducer(list))
        viewModel.handleRequestError(error, SendErrorOnInvoke(viewModel))
    }
}
