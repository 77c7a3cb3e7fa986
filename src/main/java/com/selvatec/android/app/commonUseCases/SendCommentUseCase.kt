/*
 * Posts a comment: invoke filters the mentions against the text, wraps postId, text and the
 * filtered list in a PostComment, and passes it to invalidateCacheAndPostComment, with a null
 * mention list sent as empty.
 */
package com.selvatec.android.app.commonUseCases

import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.PostComment
import com.selvatec.android.ui.social.comments.useCases.PostCommentUseCase

class SendCommentUseCase (
    private val postCommentUseCase: PostCommentUseCase
    ){

    private fun checkIfDeleteAnyMention(mentions : List<MentionDetailsResponseDTO>?, commentToSend : String): List<MentionDetailsResponseDTO>{
        return if(mentions!=null){
            removeExcessMentions(mentions, commentToSend)
        }
        else emptyList()
    }

    // Keeps only the mentions whose username still occurs in the comment, each once
    private fun removeExcessMentions(list: List<MentionDetailsResponseDTO>, comment: String):List<MentionDetailsResponseDTO>{
        val modifiableList = mutableListOf<MentionDetailsResponseDTO>()
        list.toList().map {
            // Splitting on a username gives occurrences plus one pieces, so "hi @a and @a" split
            // on "@a" gives 3 pieces and 2 copies are added; distinct() later collapses them to
            // one.
            val howManyTimes = comment.split(Regex(Regex.escape(it?.username ?: "") + "(?!\\.*\\w)")).size - 1
            for (i in 0..<howManyTimes){
                modifiableList.add(it)
            }
        }
        return modifiableList.toList().distinct()
    }

    suspend operator fun invoke(
        commentToSend: String,
        postId: String = "",
        mentions: List<MentionDetailsResponseDTO>?
    ) {
        postCommentUseCase.invalidateCacheAndPostComment(
            comment = PostComment(
                postId = postId,
                commentId = commentToSend,
                mentions = checkIfDeleteAnyMention(mentions, commentToSend),
            )
        )
    }

}
