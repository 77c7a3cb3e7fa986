/*
 * Holds a page of SingleRalreRixDTO items together with a continuation token, both nullable, as
 * read by Moshi.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleRalreRixFeedDto(
    @Json(name = "continuationToken")
    val continuationToken: String?,
    @Json(name = "items")
    val items: List<SingleRalreRixDTO>?
)
