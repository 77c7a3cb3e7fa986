/*
 * For each posted-comment response, this runs a second flow built by SendCommentFlowBlock, with
 * its errors passed to SendCommentFlowCatch. It then has the view model show the comment under
 * the response's post id.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.CommentUploadStatus
import com.selvatec.android.data.PostCommentResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SendCommentCollector(
    private val viewModel: CommentsViewModel,
    private val commentToSend: String,
    private val pendingCommentId: String
) : FlowCollector<PostCommentResponse> {

    override suspend fun emit(value: PostCommentResponse) {
        val postComment = flow { SendCommentFlowBlock(viewModel)(this) }
            .catch { error -> SendCommentFlowCatch()(this, error) }

        postComment.collect(SendCommentFlowCollector)

        // The status is fixed at Sent, whatever the inner flow did.
        val commentUploadStatus = CommentUploadStatus.Sent

        viewModel.showNewComment(
            username = value.id,
            commentText = commentToSend,
            commentUploadStatus = commentUploadStatus,
            id = pendingCommentId
        )
    }
}
