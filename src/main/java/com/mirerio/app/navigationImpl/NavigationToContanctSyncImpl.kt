/*
 * Builds an intent that opens the settings screen on its contact-syncing deep link, or returns
 * null once the weakly held Context has been cleared.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import java.lang.ref.WeakReference

class NavigationToContanctSyncImpl {
    operator fun invoke (context: WeakReference<Context>) :Intent? {
        return context.get()?.let { SettingsActivity.newIntent(it, SettingsDeeplinkType.ContactSyncing) }
    }

}
