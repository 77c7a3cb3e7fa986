/*
 * Callback that applies ClearEventState to the view model's state, resetting its event to None.
 */
package com.mirerio.settings.communicationPreferences

internal class ClearEventStateAction(val viewModel: CommsPreferencesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.uiState.updateState(ClearEventState)
    }
}
