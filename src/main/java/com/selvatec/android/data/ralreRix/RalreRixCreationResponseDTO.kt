/*
 * Holds a flow ID, a list of ShortLink values and text, all nullable, for Moshi to read and write.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalreRixCreationResponseDTO(
    @Json(name = "flowId")
    val flowId: String?,
    @Json(name = "shortLinks")
    val shortLinks: List<ShortLink>?,
    @Json(name = "text")
    val text: String?
)
