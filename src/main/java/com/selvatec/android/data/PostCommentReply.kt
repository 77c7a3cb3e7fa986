/*
 * Holds a reply to a post comment, read from and written to JSON keys that match its property
 * names.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCommentReply (
    @param: Json(name = "postId") val postId: String,
    @param: Json(name = "commentId") val commentId: String,
    @param: Json(name = "reply") val reply: String,
    @param: Json(name = "mentions") val mentions: List<MentionDetailsResponseDTO>?,
){
    /**
     * Only the reply text and mentions carry over; postId and commentId are dropped, and
     * replyToUserId is left null.
     */
    fun convertToPostReply() : ReplyCommentDTO {
        return ReplyCommentDTO(
            replyText = this.reply,
            replyToUserId = null,
            mentionRequest = mentions)
    }
}
