/*
 * Holds a link preview as six optional strings that default to null; faviconKey and imageKey map
 * to the JSON names faviconUri and imageUri.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Preview(
    @Json(name = "description") val description: String? = null,
    @Json(name = "domain") val domain: String? = null,
    @Json(name = "faviconUri") val faviconKey: String? = null,
    @Json(name = "imageUri") val imageKey: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "url") val url: String? = null
)
