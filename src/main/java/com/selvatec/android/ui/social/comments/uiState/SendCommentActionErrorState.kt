/*
 * Reducer chosen by SendCommentFailureHandler when a send error mentions 423; it raises an
 * action-error event with code 423.
 */
package com.selvatec.android.ui.social.comments.uiState

internal object SendCommentActionErrorState : (CommentsUiState) -> CommentsUiState {
    override fun invoke(state: CommentsUiState): CommentsUiState = state.copy(
        eventName = CommentEvents.ActionError,
        error = 423
    )
}
