/*
 * Wraps a notification list row view as a view holder for suggested contacts.
 */
package app.notification.ui

import android.view.View
import com.selvatec.android.data.domain.notificationUI

class SuggestedContactsViewHolder(notificationView: View) : BaseNotificationViewHolder(notificationView) {
    fun bindSuggestedContacts(suggestedContactsModel: notificationUI) {
    }
}
