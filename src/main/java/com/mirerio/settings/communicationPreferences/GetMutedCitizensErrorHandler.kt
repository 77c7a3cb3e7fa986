/*
 * Error handler for loading muted citizens: on any throwable it applies ClearMutedCitizens to the
 * view model's state, leaving an empty list.
 */
package com.mirerio.settings.communicationPreferences

import kotlinx.coroutines.flow.FlowCollector

private class GetMutedCitizensErrorHandler(val viewModel: CommsPreferencesViewModel) :
    suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        viewModel.uiState.updateState(ClearMutedCitizens)
    }
}
