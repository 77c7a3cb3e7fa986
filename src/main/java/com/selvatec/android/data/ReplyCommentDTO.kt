package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
    DTO for replying to a comment.

    @Json(name = ...) means the JSON key to use for this field.
*/
@JsonClass(generateAdapter = true)
data class ReplyCommentDTO(
    // The text of the reply
    @Json(name = "replyText")
    val replyText: String,
    // The ID of the user being replied to (optional)
    @Json(name = "replyToUserId")
    val replyToUserId: String?,
    // The list of mentioned users (optional)
    @Json(name = "mentionRequest")
    val mentionRequest: List<MentionDetailsResponseDTO>?
)
