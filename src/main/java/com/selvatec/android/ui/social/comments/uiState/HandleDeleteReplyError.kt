/*
 * On a failed reply deletion, clears the pending deletion id and raises ActionError with the
 * error's message.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.network.getApiNetworkMessageAndCode

internal fun CommentsViewModel.handleDeleteReplyError(e: Throwable) {
    state.updateState {
        it.copy(
            eventName = CommentEvents.ActionError,
            commentIdToDelete = "",
            error = e.getApiNetworkMessageAndCode().second
        )
    }
}
