/*
 * Holds three optional fields read from JSON keys of the same names; any may be null.
 */
package com.selvatec.android.data.stage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsBodyResponse(
  @Json(name = "adCount") val adCount: Int?,
  @Json(name = "adToken") val adToken: String?,
  @Json(name = "deliveryStatus") val deliveryStatus: String?
)
