/*
 * Opens the delete sheet and stores the chosen comment's level, its own id and its ancestors' ids,
 * with commentIdToReply holding the id of the comment to delete.
 */
package com.selvatec.android.ui.social.comments.uiState

private class CommentsViewModelCommentToBeDeleted(
    private val level: Int,
    private val parentId: String,
    private val commentId: String,
    private val grandParentId: String
) : (CommentsUiState) -> CommentsUiState {
    override fun invoke(state: CommentsUiState) = state.copy(
        eventName = CommentEvents.OpenDeleteBottomSheet,
        levelOfComment = level,
        parentCommentId = parentId,
        commentIdToReply = commentId,
        grandParentID = grandParentId
    )
}
