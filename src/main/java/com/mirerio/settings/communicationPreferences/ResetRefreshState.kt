/*
 * State reducer that sets loadingMuted (the refresh spinner) to true, leaving other fields unchanged.
 */
package com.mirerio.settings.communicationPreferences

private val ResetRefreshState: (CommSettingsState) -> CommSettingsState = { it.copy(loadingMuted = true) }
