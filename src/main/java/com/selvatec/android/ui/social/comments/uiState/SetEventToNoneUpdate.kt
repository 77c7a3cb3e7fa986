/*
 * Clears the pending comment event and leaves every other state field unchanged.
 */
package com.selvatec.android.ui.social.comments.uiState

class SetEventToNoneUpdate : (CommentsUiState) -> CommentsUiState {

    override fun invoke(state: CommentsUiState): CommentsUiState =
        state.copy(
            eventName = CommentEvents.None
        )
}
