/*
 * Builds an Intent opening settings on the Paypal deeplink; returns null when the weak reference
 * no longer holds a context.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import java.lang.ref.WeakReference

class NavigateToPaypalSettingsImpl {
    operator fun invoke(context: WeakReference<Context>): Intent? {
        return context.get()?.let {
            SettingsActivity.newIntent(it, SettingsDeeplinkType.Paypal)
        }
    }
}
