/*
 * Error handler for saving communication settings: any throwable sets the Error event in the view
 * model's state, and nothing is emitted.
 */
package com.mirerio.settings.communicationPreferences

import kotlinx.coroutines.flow.FlowCollector

internal class SaveCommSettingsErrorHandler(private val viewModel: CommsPreferencesViewModel) :
    suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        viewModel.uiState.updateState(SetSaveErrorState)
    }
}
