/*
 * Moshi-mapped page of Mention results with total and pages counts; all three fields are required.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MentionResponse(
        @Json(name = "total") val total: Int,
        @Json(name = "pages") val pages: Int,
        @Json(name = "data") val data: List<Mention>)
