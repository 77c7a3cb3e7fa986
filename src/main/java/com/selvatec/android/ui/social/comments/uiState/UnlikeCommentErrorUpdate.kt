/*
 * Marks a failed unlike as an ActionError, with the message resource taken from the second element
 * of the error's API message-and-code pair.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.network.getApiNetworkMessageAndCode

class UnlikeCommentErrorUpdate(
    private val error: Throwable
) : (CommentsUiState) -> CommentsUiState {

    override fun invoke(state: CommentsUiState): CommentsUiState =
        state.copy(
            eventName = CommentEvents.ActionError,
            error = error.getApiNetworkMessageAndCode().second
        )
}
