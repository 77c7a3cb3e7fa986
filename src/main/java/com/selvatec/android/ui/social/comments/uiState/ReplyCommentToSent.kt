/*
 * Rebuilds the comment list after a reply is sent, using the reply target held in the UI state. A
 * level-1 target with no parent gets the reply put at the top of its pinned replies. When a
 * comment is the reply's parent, both its pinned replies and its replies go through
 * chooseLevelToIterateThroughComments. All other comments pass through unchanged.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

private suspend fun CommentsViewModel.replyCommentToSent(
    currentList: List<Comment>,
    state: CommentsUiState
) {
    val newCommentList = currentList.map { comment ->
        when{
            state.parentCommentId == null && state.levelOfComment == 1 && comment.commentId == state.commentIdToReply -> {
                // Make the reply first in comment list replies list
                addReplyAtTheTop(state, comment.pinnedReplies.toMutableList(), comment)
            }

            comment.commentId == state.parentCommentId -> {
                // Find and replace the correct comment by its parent comment id in correct list
                val newPinnedReplies = chooseLevelToIterateThroughComments(comment.pinnedReplies, state)
                val newReplies = chooseLevelToIterateThroughComments(comment.replies, state)

                // first() waits for one value from each flow and pairs them, so both lists are
                // replaced in one copy.
                val zipLists = newPinnedReplies.combine(newReplies) { newPinnedReplies, newReplies ->
                    newPinnedReplies to newReplies
                }.first()

                comment.copy(pinnedReplies = zipLists.first, replies = zipLists.second)
            }

            else -> comment
        }
    }
    updateViewCommentList(newCommentList.toMutableList())

}
