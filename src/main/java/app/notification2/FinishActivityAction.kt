/*
 * Callable that finishes the notifications activity if the weak reference still holds it, and
 * otherwise does nothing.
 */
package app.notification2

import com.selvatec.features.notifications.Notifications
import java.lang.ref.WeakReference

internal class FinishActivityAction(private val notificationsActivity: WeakReference<Notifications?>) : () -> Unit {
  override fun invoke() {
    notificationsActivity.get()?.finish()
  }
}
