/*
 * A flow catch handler for appeals: any thrown error, whatever its type, becomes an
 * AppealPostError event on the shared comments state.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector

private class CommentsViewModelAppealError(private val model: CommentsViewModel) :
    suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
        model.state.updateState { it.copy(eventName = CommentEvents.AppealPostError) }
    }
}
