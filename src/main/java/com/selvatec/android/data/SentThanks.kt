/*
 * Carries the notification id of a JSON payload read through Moshi.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SentThanks(
  @Json(name = "notificationId")
  val notificationId: String
)
