/*
 * Carries an optional, mutable list of notification ids, sent in JSON as notificationIds.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SentNotificationDto(
    @Json(name = "notificationIds") var idList: List<String>? = null
)
