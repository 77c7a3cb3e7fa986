/*
 * The Me tab of the notifications screen: NotificationsFragment filtered to Me.
 */
package app.notifications

import com.selvatec.android.ui.notifications.NotificationFilter

class MeNotificationsFragment : NotificationsFragment() {
    override val filter: NotificationFilter = NotificationFilter.Me
}
