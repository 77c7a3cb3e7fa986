/*
 * Builds an Intent opening settings at the BecomeACreator deeplink, returning null when the weakly
 * held context has already been cleared.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import java.lang.ref.WeakReference

class NavigateToBecomeACreatorImpl {
    operator fun invoke(context: WeakReference<Context>): Intent? {
        return context.get()?.let {
            SettingsActivity.newIntent(it, SettingsDeeplinkType.BecomeACreator)
        }
    }
}
