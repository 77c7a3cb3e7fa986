/*
 * Reducer that sets the event back to None and empties commentsToShow; all other fields are
 * copied unchanged.
 */
package com.selvatec.android.ui.social.comments.uiState

internal object RefreshDataReset: (CommentsUiState) -> CommentsUiState {
    override fun invoke(state: CommentsUiState): CommentsUiState {
        return state.copy(
            eventName = CommentEvents.None,
            commentsToShow = ArrayList(),
        )
    }
}
