/*
 * The Impact tab of the notifications screen: NotificationsFragment filtered to Impact.
 */
package app.notifications

import com.selvatec.android.ui.notifications.NotificationFilter

class ImpactNotificationsFragment : NotificationsFragment() {
    override val filter: NotificationFilter = NotificationFilter.Impact
}
