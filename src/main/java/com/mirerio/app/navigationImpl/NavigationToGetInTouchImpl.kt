/*
 * Builds an intent for the settings screen opened on its get-in-touch deep link, the same shape as
 * the contact-sync navigator, returning null once the Context is collected.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.mirerio.settings.SettingsActivity
import com.mirerio.settings.SettingsDeeplinkType
import java.lang.ref.WeakReference

class NavigationToGetInTouchImpl {
    operator fun invoke(context :WeakReference<Context>) :Intent?{
        return context.get()?.let{ SettingsActivity.newIntent(it, SettingsDeeplinkType.GetInTouch) }
    }
}
