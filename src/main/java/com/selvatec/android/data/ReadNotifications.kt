/*
 * Holds the notification ids sent under the JSON key notificationsIds; the list may be null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadNotifications(
        @Json(name = "notificationsIds")
        val notificationsIds: List<String>?
)
