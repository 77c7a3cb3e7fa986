/*
 * Moshi-mapped notification payload; the JSON key notificationType is stored in the property type.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationContent(
        @Json(name = "url") var url: String?,
        @Json(name = "notificationType") var type: String?)
