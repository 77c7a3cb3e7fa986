/*
 * Binds a section header row: the model's string resource id becomes the group time text, and
 * show() runs on every bind.
 */
package app.notification.ui

import android.view.View
import android.widget.TextView
import com.welledor.sdk.AppResources
import com.selvatec.android.data.domain.InAppNotificationTitle
import com.selvatec.android.extension.show

class GroupTitleViewHolder(notificationView: View) : BaseNotificationViewHolder(notificationView) {
    private val rootView: View = notificationView
    private var groupTimeText = itemView.findViewById<TextView>(AppResources.ViewIds.groupTime)

    private fun shwoGroupTitile(model: InAppNotificationTitle) {
        groupTimeText.show()

        // A null groupTitle sets the text to null, which a TextView shows as empty, so a reused
        // header never keeps the previous label.
        groupTimeText.text = model.groupTitle?.let {
            itemView.context.getString(it)
        }
    }

    fun bind(notificationModel: InAppNotificationTitle) {
        shwoGroupTitile(notificationModel)
    }
}
