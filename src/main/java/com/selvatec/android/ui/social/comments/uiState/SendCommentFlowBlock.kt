/*
 * Flow body that runs addCommentCountOfPostInRoomUseCase for the view model's requestId, then
 * emits one Unit once that call returns.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector

internal class SendCommentFlowBlock(private val viewModel: CommentsViewModel) :
    suspend (FlowCollector<Unit>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit>) {
        viewModel.addCommentCountOfPostInRoomUseCase(viewModel.requestId)
        collector.emit(Unit)
    }
}
