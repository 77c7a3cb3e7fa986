/*
 * State reducer that sets the SaveCommSettings event and turns isLoading off.
 */
package com.mirerio.settings.communicationPreferences

private val SaveCommSettingsEvent: (CommSettingsState) -> CommSettingsState = { it.copy(event = CommsPreferEvents.SaveCommSettings, isLoading = false) }
