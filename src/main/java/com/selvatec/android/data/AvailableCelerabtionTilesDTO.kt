/*
 * A mutable holder for an optional count read from the JSON key "count".
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AvailableCelerabtionTilesDTO (
    @Json(name = "count")
    var count: Int?
)
