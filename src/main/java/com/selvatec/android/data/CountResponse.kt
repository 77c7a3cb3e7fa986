/*
 * Holds a count read from a JSON object's "count" field as a non-null Int.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountResponse(
    @Json(name = "count")
    var count: Int
)
