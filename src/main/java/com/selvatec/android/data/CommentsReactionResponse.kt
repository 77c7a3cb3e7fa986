/*
 * Holds one page of comment reactions with the page count and total; Moshi generates its adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentsReactionResponse(
  @Json(name = "data")
  val data: List<CommentReaction>,
  @Json(name = "pages")
  val pages: Int,
  @Json(name = "total")
  val total: Int
)
