/*
 * State reducer that empties the muted-citizen list, zeroes its total and sets the Empty event.
 */
package com.mirerio.settings.communicationPreferences

internal val ClearMutedCitizens: (CommSettingsState) -> CommSettingsState = {
    it.copy(event = CommsPreferEvents.Empty, totalMutedCitizens = 0, mutedCitizenList = emptyList())
}
