/*
 * Reducer for a failed comment report that sets an action-error event and keeps only the code from
 * getApiNetworkMessageAndCode, ignoring its message.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.network.getApiNetworkMessageAndCode

internal class ReportCommentErrorState(private val error: Throwable) : (CommentsUiState) -> CommentsUiState {
    override fun invoke(state: CommentsUiState): CommentsUiState {
        val (_, code) = error.getApiNetworkMessageAndCode()
        return state.copy(
            eventName = CommentEvents.ActionError,
            error = code
        )
    }
}
