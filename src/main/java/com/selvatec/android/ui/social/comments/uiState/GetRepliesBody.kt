/*
 * Emits the result of one replies request for commentId into the receiving collector, using the
 * view model's requestId.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Any?>.getRepliesBody(
    viewModel: CommentsViewModel,
    commentId: String,
    page: Int
){
    // Pages hold 3 replies each: offset is page * 3, limit is 3
    emit(
        viewModel.getRepliesOfAComment(
            viewModel.requestId,
            commentId,
            page * 3,
            3,
        ),
    )
}
