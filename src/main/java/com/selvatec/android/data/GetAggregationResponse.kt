/*
 * Holds a Moshi-parsed response with count, pages and a list of AggregationNotification, all
 * nullable, so any of them may be absent.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAggregationResponse(
    @Json(name = "count") var count: Int?,
    @Json(name = "pages") var pages: Int?,
    @Json(name = "data") var data: List<AggregationNotification>?
)
