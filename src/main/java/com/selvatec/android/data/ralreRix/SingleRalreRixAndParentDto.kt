/*
 * Models one flow post with its parent posts, its replies, a continuation token and links, each
 * nullable and null when absent.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleRalreRixAndParentDto(
    @Json(name = "parents") val parents: List<SingleRalreRixDTO>?,
    @Json(name = "ralreRix") val ralreRix: SingleRalreRixDTO?,
    @Json(name = "replies") val replies: List<SingleRalreRixDTO>?,
    @Json(name = "continuationToken") val continuationToken: String?,
    @Json(name = "links") val links: List<Link>?
)
