/*
 * Pairs a required reason string with nullable details, read from the same-named JSON keys.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostReportContentDetails(
    @Json(name = "reason")
    val reason: String,
    @Json(name = "details")
    val details: String?
)
