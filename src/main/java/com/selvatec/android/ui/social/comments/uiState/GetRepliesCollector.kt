/*
 * Turns each replies response into one state update that raises LoadReplies, replaces the replies
 * list and records the totals and page count from the response.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.CommentsResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Level, parent id and comment id are fixed when the collector is built, so each instance serves
 * one replies request.
 */
class GetRepliesCollector(
    private val viewModel: CommentsViewModel,
    private val levelOfComment: Int,
    private val parentId: String?,
    private val commentId: String
) : FlowCollector<CommentsResponse> {
   override suspend fun emit(response: CommentsResponse){
        viewModel.state.updateState {
            // copy keeps every state field not listed here unchanged.
            it.copy(
                eventName = CommentEvents.LoadReplies,
                repliesLoaded = response.data,
                levelOfComment = levelOfComment,
                parentCommentId = parentId,
                repliesTotal = response.total,
                repliesTotalPages = response.pages,
                commentIdToReply = commentId,
            )
        }
    }
}
