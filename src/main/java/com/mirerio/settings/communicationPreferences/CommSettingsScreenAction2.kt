/*
 * A stateless singleton that can be passed as a () -> Unit callback; calling it does nothing.
 */
package com.mirerio.settings.communicationPreferences

object CommSettingsScreenAction2 : () -> Unit {
    override fun invoke() {}
}
