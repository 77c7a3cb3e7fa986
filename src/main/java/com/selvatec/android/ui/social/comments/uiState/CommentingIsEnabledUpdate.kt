/*
 * A stateless reducer that turns commenting on and resets any pending event to None.
 */
package com.selvatec.android.ui.social.comments.uiState

internal object CommentingIsEnabledUpdate : (CommentsUiState) -> CommentsUiState {
    override fun invoke(state: CommentsUiState): CommentsUiState {
       return state.copy(
            eventName = CommentEvents.None,
            commentingEnabled = true,
        )
    }
}
