/*
 * Holds a paged gallery result read from JSON; the feedItems key fills data, which defaults to
 * null when absent.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.quiz.UserContentItem

@JsonClass(generateAdapter = true)
public data class VelleRelGalleryResponse(
  @Json(name = "total") val total: Int,
  @Json(name = "pages") val pages: Int,
  @Json(name = "feedItems") val data: List<UserContentItem>? = null
)
