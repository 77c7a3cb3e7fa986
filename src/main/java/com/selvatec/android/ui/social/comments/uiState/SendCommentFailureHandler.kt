/*
 * Catch handler for a failed comment send that uses the error's text to choose between an
 * action-error state and showing the pending comment as Failed.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.CommentUploadStatus
import kotlinx.coroutines.flow.FlowCollector

internal class SendCommentFailureHandler(
    private val viewModel: CommentsViewModel,
    private val commentToSend: String,
    private val pendingCommentId: String
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // This matches "423" anywhere in the error's string form, message included.
        if (e.toString().contains("423")) {
            viewModel.state.updateState(SendCommentActionErrorState)
        } else {
            // Any other error keeps the comment visible, marked Failed under its pending id.
            viewModel.showNewComment("", commentToSend, CommentUploadStatus.Failed, pendingCommentId)
        }
    }
}
