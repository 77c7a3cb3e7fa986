/*
 * A comment request body whose three properties are all nullable and default to an empty string or
 * an empty list when omitted.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCommentDto(

    @Json(name = "creatorsContentId")
    val creatorsContentId: String?="",

    @Json(name = "comment")
    val comment: String?="",

    @Json(name = "mentionRequest")
    val mentionRequest: List<MentionDetailsResponseDTO>?= emptyList(),

    )
