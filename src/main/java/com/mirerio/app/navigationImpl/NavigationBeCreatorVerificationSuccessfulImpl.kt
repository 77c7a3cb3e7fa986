/*
 * Builds an Intent that opens SettingsActivity with the BeCreatorSuccessfully deeplink type. The
 * return inside let exits invoke, so the final null is reached only when the Context is gone.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import java.lang.ref.WeakReference

class NavigationBeCreatorVerificationSuccessfulImpl {

    operator fun invoke(context: WeakReference<Context>): Intent? {
        context.get()?.let {
            return SettingsActivity.newIntent(it, SettingsDeeplinkType.BeCreatorSuccessfully)
        }
        return null
    }
}
