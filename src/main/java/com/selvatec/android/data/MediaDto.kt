/*
 * Holds one media item parsed from JSON: size, aspect ratio, URIs in three sizes, type, cover and
 * blur hash. Every field is nullable, so an absent key simply becomes null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaDto(
    @Json(name = "width") val width: Int?,
    @Json(name = "height") val height: Int?,
    @Json(name = "aspectRatio") val aspectRatio: String?,
    @Json(name = "uri") val uri: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "cover") val cover: CoverDto?,
    @Json(name = "uriMedium") val uriMedium: String?,
    @Json(name = "uriSmall") val uriSmall: String?,
    @Json(name = "blurHash") val blurHash: String?,
)
