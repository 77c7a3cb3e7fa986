/*
 * Envelope whose "action" defaults to "send" and whose "data" carries an InsightsRequestDto.
 */
package com.selvatec.android.data.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WSAnalayticsWrapperDTO(
    @Json(name = "action") val action: String = "send",
    @Json(name = "data") val data: InsightsRequestDto
)
