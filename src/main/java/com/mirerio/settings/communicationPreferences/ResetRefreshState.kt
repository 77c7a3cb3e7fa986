/*
 * State reducer that sets isRefresh to true, leaving other fields unchanged.
 */
package com.mirerio.settings.communicationPreferences

private val ResetRefreshState: (CommSettingsState) -> CommSettingsState = { it.copy(isRefresh = true) }
