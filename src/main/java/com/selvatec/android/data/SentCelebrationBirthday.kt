/*
 * Pairs a notification id with a sticker id. Both are required, so JSON that lacks either one
 * fails to parse.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SentCelebrationBirthday(
    @Json(name = "notificationId") val notificationId: String,
    @Json(name = "animatedStickerId") val animatedStickerId: String
)
