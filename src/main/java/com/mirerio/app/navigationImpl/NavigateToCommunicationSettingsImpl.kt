/*
 * Builds an Intent opening settings on the Communication deeplink; returns null instead when the
 * weak reference no longer holds a context.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import java.lang.ref.WeakReference

class NavigateToCommunicationSettingsImpl {
    operator fun invoke(context: WeakReference<Context>): Intent? {
        return context.get()?.let {
            SettingsActivity.newIntent(it, SettingsDeeplinkType.Communication)
        }
    }
}
