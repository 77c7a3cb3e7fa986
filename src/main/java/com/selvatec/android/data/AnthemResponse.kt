/*
 * Holds a page of anthem entries from JSON: a required total, plus an optional page count and
 * list.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnthemResponse(
    @Json(name = "total") val total: Int,
    @Json(name = "pages") val pages: Int?,
    @Json(name = "data") val data: List<AnthemToSend>?
)
