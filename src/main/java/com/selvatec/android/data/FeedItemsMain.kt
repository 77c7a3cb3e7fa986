/*
 * Models one feed page for Moshi: a required tile list, a required total and an optional page
 * count.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedItemsMain(
    @Json(name = "feedItems") val feedItems: List<FeedTileItem>,
    @Json(name = "total") val total: Int,
    @Json(name = "pages") val pages: Int?
)
