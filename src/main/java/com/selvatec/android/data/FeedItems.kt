/*
 * Wraps the feedItems JSON array, which Moshi decodes into a non-null list of FeedItemDto; a
 * missing key makes decoding throw.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class FeedItems(
    @Json(name = "feedItems")
    val feedItems: List<FeedItemDto>
)
