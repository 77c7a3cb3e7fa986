/*
 * A comment payload with mentions. convertToNormalPostComment copies postId into
 * creatorsContentId, the value read from JSON key comment into comment, and mentions into
 * mentionRequest.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostComment(

    @Json(name = "postId")
    val postId: String,
    @Json(name = "comment")
    val commentId: String,

    @Json(name = "mentions")
    val mentions: List<MentionDetailsResponseDTO>?,

    ) {
    fun convertToNormalPostComment(): PostCommentDto {
        return PostCommentDto(
            creatorsContentId = postId,
            comment = commentId,
            mentionRequest = mentions
        )
    }
}
