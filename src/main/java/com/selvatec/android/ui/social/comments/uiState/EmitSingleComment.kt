/*
 * Pushes one comment, fetched by id through model.getSingleComment, into the given flow collector.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector

suspend fun emitSingleComment(
    model: CommentsViewModel,
    emitter: FlowCollector<Any?>,
    commentId: String
) {
    // Suspends until the collector has taken the value.
    emitter.emit(model.getSingleComment(commentId))
}
