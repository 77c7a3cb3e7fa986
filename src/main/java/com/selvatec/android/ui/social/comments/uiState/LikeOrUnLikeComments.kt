/*
 * Rebuilds a comment list with one comment's like count moved up or down, then hands it to
 * model.updateViewCommentList. At level 1, a top-level comment whose id matches is copied with the
 * new count. Every other comment has its pinned replies and replies run through
 * model.findAndLikeComment and model.flowAndEmit, and is copied with the results.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.zip

suspend fun likeOrUnLikeComments(
    model: CommentsViewModel,
    listToUpdate: List<Comment>,
    currentLevel: Int,
    comment_id: String,
    isLike: Boolean,
) {
    val newList = mutableListOf<Comment>()

    listToUpdate.forEach { parentComment ->
        if (currentLevel == 1) {
            if (parentComment.commentId == comment_id) {
                var likesCount = parentComment.likesCount

                if (isLike)
                    likesCount += 1
                else
                    likesCount -= 1

                // The count never goes below zero: unliking at 0 gives -1, which is reset to 0.
                if (likesCount < 0)
                    likesCount = 0

                newList.add(
                    parentComment.copy(
                        likesCount = likesCount,
                        influencerLiked = isLike
                    )
                )
                // Acts as a continue, so a matched comment is not searched for replies and is not
                // added a second time.
                return@forEach
            }
        }

        val (replies, pinnedReply) = model.flowAndEmit(
            model.findAndLikeComment(
                comment_id,
                (currentLevel),
                parentComment.pinnedReplies,
                isLike
            )
        )
            .zip(model.flowAndEmit(
                model.findAndLikeComment(
                    comment_id,
                    (currentLevel),
                    parentComment.replies,
                    isLike
                )
            ),
                { receivedPinnedReplies, receivedReplies ->
                    return@zip Pair(receivedReplies, receivedPinnedReplies)
                }).first()

        newList.add(parentComment.copy(replies = replies, pinnedReplies = pinnedReply))
    }

    model.updateViewCommentList(newList)
}
