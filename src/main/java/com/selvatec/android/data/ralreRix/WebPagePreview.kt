/*
 * Immutable model of a web page preview read from and written to JSON by Moshi, where every field
 * may be null.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "imageUri" is read into the property imageKey, so the JSON and Kotlin names differ.
 */
@JsonClass(generateAdapter = true)
data class WebPagePreview(
    @Json(name = "description") val description : String?,
    @Json(name = "domain") val domain : String?,
    @Json(name = "faviconKey") val faviconKey : String?,
    @Json(name = "imageUri") val imageKey : String?,
    @Json(name = "title") val title : String?,
    @Json(name = "url") val url : String?
)
