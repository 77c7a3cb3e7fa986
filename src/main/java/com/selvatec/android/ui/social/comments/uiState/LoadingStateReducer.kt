/*
 * Reducer that marks the comments UI state as loading.
 */
package com.selvatec.android.ui.social.comments.uiState

object LoadingStateReducer : (CommentsUiState) -> CommentsUiState {
    /**
     * Sets the Loading event and loading; the other fields are copied unchanged.
     */
    override fun invoke(state: CommentsUiState): CommentsUiState =
        state.copy(eventName = CommentEvents.Loading, loading = true)
}
