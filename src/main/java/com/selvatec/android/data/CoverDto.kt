/*
 * Carries width, height, three URI strings and a blur-hash string. Every field is nullable, so any
 * of them may be null or absent in the JSON.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoverDto(
    @Json(name = "width") val width: Int?,
    @Json(name = "height") val height: Int?,
    @Json(name = "uri") val uri: String?,
    @Json(name = "uriMedium") val uriMedium: String?,
    @Json(name = "uriSmall") val uriSmall: String?,
    @Json(name = "blurHash") val blurHash: String?,
)
