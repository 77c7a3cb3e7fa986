/*
 * Catch handler for a refresh that failed. It first reports the error through handleRequestError with an
 * OnErrorHandler callback, then applies UpdateListsReducer so the lists and the Back event are
 * written.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem
import kotlinx.coroutines.flow.FlowCollector

internal class OnRefreshFailedHandler(
    private val viewModel: RelevantUsersViewModel,
    private val refresh: Boolean,
    private val list: List<RelevantCreatorItem>
) {
    suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        viewModel.handleRequestError(error, OnErrorHandler(viewModel))
        // The refresh flag chooses which list receives the captured items. The collector argument
        // is never used.
        viewModel.stateWrapper.updateState(UpdateListsReducer(refresh, list))
    }
}
