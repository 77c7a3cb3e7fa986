/*
 * State reducer that resets the event to None, leaving other fields unchanged.
 */
package com.mirerio.settings.communicationPreferences

internal val ClearEventState: (CommSettingsState) -> CommSettingsState =
    { it.copy(eventName = CommsPreferEvents.None) }
