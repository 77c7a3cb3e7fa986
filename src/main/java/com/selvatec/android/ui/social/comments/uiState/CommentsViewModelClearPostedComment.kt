/*
 * Resets state after a comment is posted: it signals success and clears the posted comment and
 * the error, leaving parentCommentId empty rather than null.
 */
package com.selvatec.android.ui.social.comments.uiState

private object CommentsViewModelClearPostedComment : (CommentsUiState) -> CommentsUiState {
    override fun invoke(state: CommentsUiState) =
        state.copy(
            eventName = CommentEvents.CommentPostedSuccess,
            parentCommentId = "",
            commentToPost = null,
            error = null
        )
}
