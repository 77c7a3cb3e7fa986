/*
 * Removes a deleted comment from the shown list, searching at the depth given by levelOfComment.
 * Level 1 drops a top-level comment, level 2 filters the given list through
 * filterRepliesAndPinnedReplies, and level 3 applies that filter to each comment's pinned replies
 * and replies separately. Every branch ends by passing its result to updateViewCommentList.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

private suspend fun CommentsViewModel.removeDeletedCommentFromList(
    levelOfComment: Int,
    comments: List<Comment>,
    parentCommentId: String?,
    commentIdToDelete: String?
) {
    // In levels 2 and 3, a null parentCommentId is passed on as an empty string.
    when(levelOfComment) {
        1 -> {
            // Top-level removal keeps every comment whose commentId differs from
            // commentIdToDelete.
            val newCommentList = comments.filter { it.commentId != commentIdToDelete }
            updateViewCommentList(newCommentList)
        }
        2 -> {
            val newCommentList =
                filterRepliesAndPinnedReplies(
                    list = comments,
                    parentCommentId = parentCommentId ?: "",
                    commentIdToBeDeleted = commentIdToDelete ?: ""
                )

            updateViewCommentList(newCommentList)

        }
        3 -> {
            val newCommentList = comments.map { comment ->
                val newPinnedReplies = flowAndEmit(
                        filterRepliesAndPinnedReplies(
                            list = comment.pinnedReplies,
                            parentCommentId = parentCommentId ?: "",
                            commentIdToBeDeleted = commentIdToDelete ?: ""
                        )
                    )
                val newReplies = flowAndEmit(
                        filterRepliesAndPinnedReplies(
                            list = comment.replies,
                            parentCommentId = parentCommentId ?: "",
                            commentIdToBeDeleted = commentIdToDelete ?: ""
                        )
                    )

                // combine emits only once both flows have emitted, and first() takes that first
                // pair, so the copied comment gets both filtered lists together.
                val zipLists = newPinnedReplies.combine(newReplies) { newPinnedReplies, newReplies ->
                    newPinnedReplies to newReplies
                }.first()

                comment.copy(pinnedReplies = zipLists.first, replies = zipLists.second)
            }

            updateViewCommentList(newCommentList)
        }
        else -> {
            // Any level other than 1, 2 or 3 clears the shown list.
            val newCommentList = emptyList<Comment>()

            updateViewCommentList(newCommentList)
        }
    }
}
