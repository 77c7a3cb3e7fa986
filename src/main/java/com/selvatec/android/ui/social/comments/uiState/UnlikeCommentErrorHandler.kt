/*
 * Turns an error caught while unliking a comment into an ActionError state update; the collector
 * argument is not used.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.FlowCollector

class UnlikeCommentErrorHandler(
    private val viewModel: CommentsViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        viewModel.state.updateState(UnlikeCommentErrorUpdate(error))
    }

}
