/*
 * Moshi's generated adapter writes an event name beside its AnalyticsMetaData under "eventName"
 * and "metadata".
 */
package com.selvatec.android.data.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightsRequestDto(
    @Json(name = "eventName") val eventName: String?,
    @Json(name = "metadata") val metadata: AnalyticsMetaData
)
