/*
 * One page of user content items, with optional total and page counts; the data list is required.
 */
package com.selvatec.android.data.quiz

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserContentDto(
  @Json(name = "total")
  val total: Int?,
  @Json(name = "pages")
  val pages: Int?,
  @Json(name = "data")
  val contentItems: List<UserContentItem>
)
