/*
 * Link with a title and a URL, read via a generated Moshi adapter. A missing key falls back to its
 * default.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ExternalLink(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "url")
    val url: String = ""
)
