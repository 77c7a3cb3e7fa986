/*
 * Error callback that ignores both its flow collector and throwable and simply clears the view
 * model's state.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlinx.coroutines.flow.FlowCollector

internal class OnSuggestionsFlowErrorLambda(private val viewModel: RelevantUsersViewModel) {
    suspend operator fun invoke(flowCollector: FlowCollector<*>, throwable: Throwable) =
        viewModel.clearState()
}
