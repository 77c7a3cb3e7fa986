/*
 * Callable that asks the notifications activity to update its profile badge, and does nothing once
 * the activity is gone.
 */
package app.notification2

import com.selvatec.features.notifications.Notifications
import java.lang.ref.WeakReference

internal class HideBadgesAction(private val notificationsActivity: WeakReference<Notifications?>) : () -> Unit {
  override fun invoke() {
    notificationsActivity.get()?.updateProfileBadge()
  }
}
