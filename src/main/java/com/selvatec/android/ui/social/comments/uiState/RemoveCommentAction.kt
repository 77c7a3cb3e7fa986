/*
 * Runs the Room use case for postId and emits Unit once it returns; if the use case throws, emit
 * is skipped.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Unit>.removeCommentAction(
    viewModel: CommentsViewModel,
    postId: String
) {
    viewModel.removeCommentCountOfPostInRoomUseCase(postId)
    emit(Unit)
}
