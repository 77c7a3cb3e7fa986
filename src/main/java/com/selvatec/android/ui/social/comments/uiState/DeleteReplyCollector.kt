/*
 * Handles each reply-deletion response. It runs removeCommentCountOfPostInRoomUseCase for
 * requestId, ignoring any failure, then sets the event to None and clears the pending deletion id.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal class DeleteReplyCollector(private val model: CommentsViewModel) : FlowCollector<Response<Unit>> {

    override suspend fun emit(value: Response<Unit>) {
        // Running the count update inside a flow with catch means a failure there never stops the
        // state reset below.
        flow {
            model.removeCommentCountOfPostInRoomUseCase(model.requestId)
            emit(Unit)
        }.catch {
            // Failures while updating the local comment count are ignored.
        }.collect()
        model.state.updateState { it.copy(
            eventName = CommentEvents.None,
            commentIdToDelete = "",
        ) }
    }
}
