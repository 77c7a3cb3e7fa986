/*
 * The All tab of the notifications screen: NotificationsFragment filtered to All.
 */
package app.notifications

import com.selvatec.android.ui.notifications.NotificationFilter

class AllNotificationsFragment : NotificationsFragment() {
    override val filter: NotificationFilter = NotificationFilter.All
}
