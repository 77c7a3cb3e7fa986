/*
 * Holds a post caption plus an optional mention list that defaults to empty when omitted.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostInfoDTO(
    @Json(name = "caption")
    val caption: String,
    @Json(name = "mentionRequest")
    val mentionRequest: List<MentionDetailsResponseDTO>? = emptyList()
)
