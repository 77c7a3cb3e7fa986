/*
 * Holds one anthem's id, link, title, cover and artist as read from JSON, with every field
 * optional and nullable.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnthemData(
    @Json(name = "id") val id: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "cover") val cover: String?,
    @Json(name = "artist") val artist: String?
)
