/*
 * State reducer that sets the SaveCommSettings event and turns saveIsActive off.
 */
package com.mirerio.settings.communicationPreferences

internal val SaveCommSettingsEvent: (CommSettingsState) -> CommSettingsState = { it.copy(eventName = CommsPreferEvents.SaveCommSettings, saveIsActive = false) }
