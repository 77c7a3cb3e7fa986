/*
 * On a failed like request, raises ActionError and stores the second value of
 * getApiNetworkMessageAndCode as error.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.network.getApiNetworkMessageAndCode
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.likeCommentCatch(
    viewModel: CommentsViewModel,
    error: Throwable
) {
    viewModel.state.updateState {
        // copy keeps other state fields unchanged; nothing is emitted into the collector.
        it.copy(
            eventName = CommentEvents.ActionError,
            error = error.getApiNetworkMessageAndCode().second,
        )
    }
}
