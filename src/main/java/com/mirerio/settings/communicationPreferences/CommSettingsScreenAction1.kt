/*
 * A singleton callback that takes no arguments and has no effect when invoked.
 */
package com.mirerio.settings.communicationPreferences

object CommSettingsScreenAction1 : () -> Unit {
    override fun invoke() {}
}
