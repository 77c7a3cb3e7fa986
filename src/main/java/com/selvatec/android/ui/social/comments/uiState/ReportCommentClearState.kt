/*
 * Reducer that returns the state with no pending event and no error.
 */
package com.selvatec.android.ui.social.comments.uiState

internal object ReportCommentClearState : (CommentsUiState) -> CommentsUiState {
    override fun invoke(state: CommentsUiState): CommentsUiState = state.copy(
        eventName = CommentEvents.None,
        error = null
    )
}
