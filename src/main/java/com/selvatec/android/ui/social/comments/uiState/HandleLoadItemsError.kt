/*
 * Handles a failed comment load by switching the UI state to the Error event with loading cleared,
 * then reporting the error.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.network.sendErrorEventToSentry

suspend fun handleLoadItemsError(model: CommentsViewModel, error: Throwable) {
    model.state.updateState { prevState ->
        prevState.copy(
            eventName = CommentEvents.Error,
            loading = false
        )
    }
    // The report is tagged with model.requestId.
    error.sendErrorEventToSentry("GetCommentsOf postId ${model.requestId}")
}
