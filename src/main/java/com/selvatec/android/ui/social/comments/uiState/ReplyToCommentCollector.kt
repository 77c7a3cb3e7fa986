/*
 * Handles each server response to a posted reply by first running
 * addCommentCountOfPostInRoomUseCase for the view model's requestId inside a flow, then showing
 * the reply as Sent with the server id and its pending id.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.CommentUploadStatus
import com.selvatec.android.data.PostCommentResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal class ReplyToCommentCollector(
    private val viewModel: CommentsViewModel,
    private val comment: String,
    private val pendingCommentId: String
) : FlowCollector<PostCommentResponse> {
    override suspend fun emit(value: PostCommentResponse) {
        // Failures while updating the comment count are ignored.
        flow {
            viewModel.addCommentCountOfPostInRoomUseCase(viewModel.requestId)
            emit(Unit)
        }.catch {}.collect {}
        // This runs even when the count update throws, because the empty catch swallows the error.
        viewModel.showNewComment(value.id, comment, CommentUploadStatus.Sent, pendingCommentId, true)
    }
}
