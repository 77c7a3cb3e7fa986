/*
 * Puts the state into reply mode by storing the level, parent id, comment id and poster id of the
 * comment being replied to, and clears any pending event.
 */
package com.selvatec.android.ui.social.comments.uiState

class SetCommentToReplyUpdate(
    private val levelOfComment: Int,
    private val parentId: String,
    private val commentId: String,
    private val influencerId: String
) : (CommentsUiState) -> CommentsUiState {

    override fun invoke(state: CommentsUiState): CommentsUiState =
        state.copy(
            eventName = CommentEvents.None,
            levelOfComment = levelOfComment,
            parentCommentId = parentId,
            commentIdToReply = commentId,
            replyToUserId = influencerId
        )

}
