/*
 * Builds an Intent opening settings on the ContactSyncing deeplink; the context is held weakly, so
 * null comes back once it is cleared.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import java.lang.ref.WeakReference

class NavigateToFriendSuggestionsSettingsImpl {
    operator fun invoke(context: WeakReference<Context>): Intent? {
        return context.get()?.let {
            SettingsActivity.newIntent(it, SettingsDeeplinkType.ContactSyncing)
        }
    }
}
