/*
 * Builds an Intent for SettingsActivity with no deeplink type, or null if the weakly held context
 * has been cleared.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.mirerio.settings.SettingsActivity
import java.lang.ref.WeakReference

class NavigateToSettingsImpl {
    operator fun invoke(context: WeakReference<Context>): Intent? {
        return context.get()?.let {
            SettingsActivity.newIntent(it)
        }
    }
}
