/*
 * An object that can serve as a () -> Unit callback; invoking it changes no state.
 */
package com.mirerio.settings.communicationPreferences

object CommSettingsScreenAction6 : () -> Unit {
    override fun invoke() {}
}
