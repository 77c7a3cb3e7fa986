/*
 * Pairs an optional continuation token with an optional list of RalreRixDTO items, using the same
 * names as JSON keys.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalreRixFeedDto(
  @Json(name = "continuationToken")
  val continuationToken: String?,
  @Json(name = "feedItems")
  val feedItems: List<RalreRixDTO>?
)
