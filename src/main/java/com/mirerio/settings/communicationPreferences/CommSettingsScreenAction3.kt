/*
 * A single shared instance of a no-argument function whose invoke body does nothing.
 */
package com.mirerio.settings.communicationPreferences

object CommSettingsScreenAction3 : () -> Unit {
    override fun invoke() {}
}
