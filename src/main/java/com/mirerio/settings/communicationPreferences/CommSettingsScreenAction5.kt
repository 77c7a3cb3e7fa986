/*
 * A callback with no arguments; its single instance does nothing when called.
 */
package com.mirerio.settings.communicationPreferences

object CommSettingsScreenAction5 : () -> Unit {
    override fun invoke() {}
}
