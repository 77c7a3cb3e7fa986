/*
 * Holds a decoded hashtag list: the JSON total and pages counts plus the hashtags, all required by
 * the constructor.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HashTagsResponse(
    @Json(name = "total") val totalHashTags: Int,
    @Json(name = "pages") val pages: Int,
    @Json(name = "data") val data: List<HashTag>      // denna json maste se ut som en array
)
