/*
 * Builds a state reducer for a comment chosen for deletion. It stores the comment's level, parent,
 * grandparent and post-creator ids in the state and raises the event that opens the
 * report-or-delete bottom sheet.
 */
package com.selvatec.android.ui.social.comments.uiState

internal class CommentToBeDeletedByPostCreatorUserUpdate(
    private val level: Int,
    private val parentCommentId: String,
    private val commentId: String,
    private val grandParentId: String,
    private val postCreatorId: String,
    private val currentUserIdOfComment: String
) : (CommentsUiState) -> CommentsUiState {
    /**
     * copy replaces only the named fields. The comment id goes into both deletion-id fields, and
     * every other field keeps its current value.
     */
    override fun invoke(state: CommentsUiState): CommentsUiState {
       return state.copy(
            eventName = CommentEvents.OpenReportOrDeleteBottomsheet,
            levelOfComment = level,
            parentCommentId = parentCommentId,
            commentIdToDelete = commentId,
            commentIdToReport = commentId,
            grandParentID = grandParentId,
            postCreatorId = postCreatorId,
            currentUserIdOfComment = currentUserIdOfComment
        )
    }
}
