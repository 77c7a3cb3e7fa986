/*
 * A singleton object that is callable like a function and returns Unit without side effects.
 */
package com.mirerio.settings.communicationPreferences

object CommSettingsScreenAction4 : () -> Unit {
    override fun invoke() {}
}
