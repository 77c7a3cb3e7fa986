/*
 * Domain holder for a page of in-app notifications with counts.
 */
package app.notifications.model

import com.selvatec.android.data.domain.InAppNotification

data class DomainGenericNotificationResponse(
    val count: Int,
    val pages: Int,
    val data: List<InAppNotification>
)
