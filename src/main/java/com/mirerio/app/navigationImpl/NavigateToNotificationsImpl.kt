/*
 * Builds the Notifications Intent from the weakly held context, returning null if that context no
 * longer exists.
 */
package com.mirerio.app.navigationImpl

import android.content.Context
import android.content.Intent
import com.selvatec.features.notifications.Notifications
import java.lang.ref.WeakReference

class NavigateToNotificationsImpl {
    operator fun invoke(context: WeakReference<Context>): Intent? {
        return context.get()?.let {
            Notifications.newIntent(it)
        }
    }
}
