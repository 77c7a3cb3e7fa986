/*
 * Request body holding one non-null string sent under the JSON key originalFileName.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfluencerOriginalFileNameRequest(
    @Json(name = "originalFileName")
    val originalFileName: String
)
