/*
 * Holds an original URL, its shortened form and an optional page preview; every field may be null.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortLink(
    @Json(name = "originalUrl") val originalUrl: String?,
    @Json(name = "shortUrl") val shortUrl: String?,
    @Json(name = "webPagePreview") val webPagePreview: WebPagePreview?
)
