/*
 * Rewrites one level of a comment list for a reply target and emits the result once to the given
 * collector.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the replies of the comment that [state] points at, depending on its level, and emits the resulting list.
 */
private suspend fun CommentsViewModel.chooseLevelToIterateThroughComments(
    listToIterate: List<Comment>,
    state: CommentsUiState,
    collector: FlowCollector<List<Comment>>
) {
    val mutatedList = listToIterate.map {
        when {
            // At level two the matched comment gets the reply placed at the top, and a mutable
            // copy of its pinned replies is passed along.
            state.levelOfComment == 2 && it.commentId == state.commentIdToReply -> {

                addReplyAtTheTop(state, it.pinnedReplies.toMutableList(), it)
            }
            // At level three the match is on the parent, whose pinned replies and replies are both
            // replaced from the returned pair.
            state.levelOfComment == 3 && it.commentId == state.parentCommentId -> {
                asyncSearchRepliesAndPinnedReplies(it.pinnedReplies, it.replies, state).run {
                    it.copy(pinnedReplies = first, replies = second)
                }

            }
            else -> it
        }
    }
    collector.emit(mutatedList)
}
