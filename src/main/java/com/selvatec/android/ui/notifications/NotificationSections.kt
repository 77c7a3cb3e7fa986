/*
 * Sorts notifications into three lists by age, each list starting with its title item so they can
 * be shown as sectioned rows.
 */
package com.selvatec.android.ui.notifications

import com.welledor.sdk.R
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.data.domain.InAppNotificationTitle
import com.selvatec.android.data.domain.notificationUI

/**
 * Only the default lists begin with a title item, so lists passed in must carry their own header.
 */
class NotificationSections(
    val newList: MutableList<notificationUI> = mutableListOf(InAppNotificationTitle(R.string.new_notifications)),
    val thisWeek: MutableList<notificationUI> = mutableListOf(InAppNotificationTitle(R.string.this_week)),
    val earlier: MutableList<notificationUI> = mutableListOf(InAppNotificationTitle(R.string.earlier))
) {

    /**
     * Maps the supplied notification into the requested section reference
     */
    fun addNotificationToSection(genericNotification: InAppNotification) {

        // Age in milliseconds; a timestamp in the future gives a negative value, which lands in
        // newList.
        val timeDiffMillis = System.currentTimeMillis() - genericNotification.createdTimestampEpochInMilliseconds

        // For example, an age of 2 days (172800000 ms) is past 86400000 but under 604800000, so it
        // goes to thisWeek.
        when {
            // Created within the last 24 hours
            timeDiffMillis < 86400000L -> newList.add(genericNotification)
            // Between 1-7 days
            timeDiffMillis < 604800000L -> thisWeek.add(genericNotification)
            // The rest have to be earlier than 1 week ago
            else -> earlier.add(genericNotification)
        }
    }
}
