/*
 * Emits the given reply list as one value into the receiving collector, suspending until
 * downstream accepts it.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<List<Comment>>.flowAndEmit(
    filterRepliesAndPinnedReplies: List<Comment>,
) {
    emit(filterRepliesAndPinnedReplies)
}
