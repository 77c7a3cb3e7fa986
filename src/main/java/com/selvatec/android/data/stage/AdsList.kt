/*
 * Holds a required sponsorship count and an optional list of untyped JSON values.
 */
package com.selvatec.android.data.stage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsList(
  @Json(name = "availableSponsorshipsCount") val adsCount: Int,
  @Json(name = "data") val data: List<Any?>?
)
