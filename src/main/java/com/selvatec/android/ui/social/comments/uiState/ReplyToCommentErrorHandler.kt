/*
 * Handles a failed reply upload. An error whose text contains 423 sets an ActionError event with
 * that code. Any other error shows the reply as Failed.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.CommentUploadStatus
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CommentsViewModel.handleReplyError(
    it: FlowCollector<*>,
    e: Throwable,
    comment: String,
    pendingCommentId: String
) {
    if (e.toString().contains("423")) {
        state.updateState { it.copy(eventName = CommentEvents.ActionError, error = 423) }
    } else {
        showNewComment("", comment, CommentUploadStatus.Failed, id = pendingCommentId, isReply = true)
    }
}
