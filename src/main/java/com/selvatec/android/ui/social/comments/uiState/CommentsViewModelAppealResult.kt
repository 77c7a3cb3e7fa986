/*
 * A collector for the appeal flow that writes a success event to the shared state on each emitted
 * value.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector

private class CommentsViewModelAppealResult(
    private val isRestricted: Boolean,
    private val model: CommentsViewModel,
    private val commentId: String
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // A restricted post gets its own success event; every other post counts as rejected.
        val events = if (isRestricted)
            CommentEvents.AppealRestrictedPostSuccess
        else CommentEvents.AppealRejectedPostSuccess

        model.state.updateState {
            it.copy(eventName = events, appealedCommentId = commentId)
        }
    }
}
