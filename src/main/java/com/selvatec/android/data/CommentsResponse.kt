/*
 * Holds one page of comments with the page count and total; Moshi generates its adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentsResponse(
  @Json(name = "data")
  val data: List<Comment>,
  @Json(name = "pages")
  val pages: Int,
  @Json(name = "total")
  val total: Int
)
