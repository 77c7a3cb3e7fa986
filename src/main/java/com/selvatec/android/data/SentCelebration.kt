/*
 * Pairs a required notification id with an optional sticker id that defaults to null. Moshi
 * generates its JSON adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SentCelebration(
    @Json(name = "notificationId") val notificationId: String,
    @Json(name = "animatedStickerId") val animatedStickerId: String? = null
)
