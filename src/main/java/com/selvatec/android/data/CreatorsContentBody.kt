/*
 * Moshi data class holding a post's media type, caption and sharing options as required strings,
 * plus an optional external link and a mention list that defaults to empty.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatorsContentBody(
    @Json(name = "mediaType")
    val mediaType: String,
    @Json(name = "externalLink")
    val externalLink: String?,
    @Json(name = "caption")
    val caption: String,
    @Json(name = "sharingOptions")
    val sharingOptions: String,
    @Json(name = "mentionRequest")
    val mentionRequest: List<MentionDetailsResponseDTO>? = emptyList()
)
