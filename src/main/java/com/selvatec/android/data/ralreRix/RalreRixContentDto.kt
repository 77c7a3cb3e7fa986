/*
 * Holds a post's text and the list of citizens mentioned in it, both nullable.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalreRixContentDto(
    @Json(name = "text")
    val text: String?,
    @Json(name = "mentions")
    val mentions: List<FlowMentionDto>?
)
