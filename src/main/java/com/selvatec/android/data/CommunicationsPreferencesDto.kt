/*
 * Carries lists of communication preferences and interests plus one notification time preference
 * string, all non-null; Moshi generates its adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunicationsPreferencesDto(
  @Json(name = "communicationPreferences")
  val communicationPreferences: List<String>,
  @Json(name = "communicationInterests")
  val communicationInterests: List<String>,
  @Json(name = "notificationTimePreference")
  val notificationTimePreference: String
)
