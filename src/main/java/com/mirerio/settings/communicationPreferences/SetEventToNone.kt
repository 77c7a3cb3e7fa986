/*
 * Replaces only the event preference with CommsPreferEvents.None and keeps every other settings
 * field unchanged.
 */
package com.mirerio.settings.communicationPreferences

object SetEventToNone : (CommSettingsState) -> CommSettingsState {
    override fun invoke(commSettingsState: CommSettingsState): CommSettingsState {
        return commSettingsState.copy(
            eventName = CommsPreferEvents.None
        )
    }
}
