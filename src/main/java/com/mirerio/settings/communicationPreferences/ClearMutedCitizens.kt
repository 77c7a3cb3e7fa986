/*
 * State reducer that empties the muted-citizen list, zeroes its total and sets the Empty event.
 */
package com.mirerio.settings.communicationPreferences

internal val ClearMutedCitizens: (CommSettingsState) -> CommSettingsState = {
    it.copy(eventName = CommsPreferEvents.Empty, totalMuted = 0, mutedCitizenList = emptyList())
}
