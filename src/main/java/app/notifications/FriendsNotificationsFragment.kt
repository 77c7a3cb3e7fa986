/*
 * The Friends tab of the notifications screen: NotificationsFragment filtered to Friends.
 */
package app.notifications

import com.selvatec.android.ui.notifications.NotificationFilter

class FriendsNotificationsFragment : NotificationsFragment() {
    override val filter: NotificationFilter = NotificationFilter.Friends
}
