/*
 * Notification list row holding only a mutable, nullable Int group title, typed as notificationUI.
 */
package com.selvatec.android.data.domain

data class InAppNotificationTitle(
    var groupTitle: Int?
) : notificationUI
