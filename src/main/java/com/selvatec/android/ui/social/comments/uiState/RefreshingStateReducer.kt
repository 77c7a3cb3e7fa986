/*
 * Reducer for a refresh of the comments UI state.
 */
package com.selvatec.android.ui.social.comments.uiState

object RefreshingStateReducer : (CommentsUiState) -> CommentsUiState {
    /**
     * Gives the same result as LoadingStateReducer: the Loading event with loading true.
     */
    override fun invoke(state: CommentsUiState): CommentsUiState =
        state.copy(eventName = CommentEvents.Loading, loading = true)
}
