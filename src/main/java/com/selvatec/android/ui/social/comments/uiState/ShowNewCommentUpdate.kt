/*
 * Builds a state update for a newly posted comment; isReply decides which event fires and which
 * field receives the comment.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment

class ShowNewCommentUpdate(
    private val isReply: Boolean,
    private val newTotalComments: Int,
    private val commentToPost: Comment
) : (CommentsUiState) -> CommentsUiState {

    override fun invoke(state: CommentsUiState): CommentsUiState {
        // A reply goes to repliedComment with ReplyCommentSent, and a top-level comment goes to
        // commentToPost with CommentPosted; both set the new total.
        return if (isReply) {
            state.copy(
                eventName = CommentEvents.ReplyCommentSent,
                totalComments = newTotalComments,
                repliedComment = commentToPost
            )
        } else {
            state.copy(
                eventName = CommentEvents.CommentPosted,
                totalComments = newTotalComments,
                commentToPost = commentToPost
            )
        }
    }
}
