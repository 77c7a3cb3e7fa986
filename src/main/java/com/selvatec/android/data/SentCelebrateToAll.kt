/*
 * Carries a notification id and an animated sticker id. Both are non-null with no defaults, so
 * every instance needs both values.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SentCelebrateToAll(
    @Json(name = "notificationId") val notificationId: String,
    @Json(name = "animatedStickerId") val animatedStickerId: String,
)
