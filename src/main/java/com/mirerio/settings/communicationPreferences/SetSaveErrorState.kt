/*
 * State reducer that sets the Error event, keeping all other fields.
 */
package com.mirerio.settings.communicationPreferences

internal val SetSaveErrorState: (CommSettingsState) -> CommSettingsState =
    { it.copy(eventName = CommsPreferEvents.Error) }
