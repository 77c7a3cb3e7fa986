/*
 * Builds an Intent that opens SettingsActivity with the SettingsInvite deeplink type, or returns
 * null when the weak Context has already been cleared.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import java.lang.ref.WeakReference

class NavigateToSettingsInviteImpl {
    operator fun invoke(context: WeakReference<Context>) : Intent? {
        context.get()?.let { return SettingsActivity.newIntent(it, SettingsDeeplinkType.SettingsInvite)}
            return null
    }
}
