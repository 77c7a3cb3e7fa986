/*
 * Deletes a comment as its owner or as the post's creator and updates the view model's state from
 * the outcome.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.network.getApiNetworkMessageAndCode
import kotlinx.coroutines.flow.catch

internal suspend fun CommentsViewModel.runDeleteCommentParent(
    deleteMyComment: Boolean,
    id: String
) {
    val flow = if (deleteMyComment) {
        deleteComment(requestId, id)
    } else {
        deleteOtherUserCommentAsCreatorOfPost(requestId, id)
    }
    // catch handles only failures from the repository flow, not from removeCommentAction. A
    // failure clears the pending deletion id and raises ActionError with the second value of
    // getApiNetworkMessageAndCode.
    flow.catch { e ->
        state.updateState {
            it.copy(
                eventName = CommentEvents.ActionError,
                commentIdToDelete = "",
                error = e.getApiNetworkMessageAndCode().second
            )
        }
    }.collect {
        removeCommentAction(requestId)
    }
}
