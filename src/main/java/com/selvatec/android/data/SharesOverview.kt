/*
 * Holds a share count and a shared flag, both required when read from JSON.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharesOverview(
  @Json(name = "sharesCount")
  val sharesCount: Int,
  @Json(name = "shared")
  val shared: Boolean
)
