/*
 * Replaces the comments with the given non-null list and sets the UpdateViewList event; all other
 * state fields are kept.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment

class UpdateViewCommentListUpdate(
    private val list: List<Comment>
) : (CommentsUiState) -> CommentsUiState {

    override fun invoke(state: CommentsUiState): CommentsUiState =
        state.copy(
            eventName = CommentEvents.UpdateViewList,
            commentsToShow = list
        )
}
