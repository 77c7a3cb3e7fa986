/*
 * Caption content plus its mentions, which default to an empty list when not given.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaptionDto(
	@Json(name = "content") val content: String?,
	@Json(name = "mentions") val mentions: List<MentionDetailsResponseDTO?> = emptyList()
)
