/*
 * Holds one page of feed tiles and an optional continuation token, parsed by a Moshi-generated
 * adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedWithPaginationDto(
    @Json(name = "posts")
    val posts: List<FeedTileDto>,
    @Json(name = "continuationToken")
    val continuationToken: String?
)
