/*
 * Builds a new top-level comment list in which only the target comment or its parent is rewritten,
 * then hands the list to the view.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * Adds the incoming replies to the comment of [currentList] that [state] points at and updates the view's
 * comment list with the result.
 */
private suspend fun CommentsViewModel.addIncomingRepliesHttpCall(
    currentList: List<Comment>,
    state: CommentsUiState
) {
    val newCommentUiList = currentList.map {
        when {
            // A first-level target with no parent means the top-level comment itself takes the
            // incoming replies; this case is checked before the parent match below.
            state.levelOfComment == 1 && it.commentId == state.commentIdToReply && state.parentCommentId == null -> {

                addIncomingReplies(state, it)
            }
            it.commentId == state.parentCommentId -> {

                // combine waits for a first value from each flow and first() takes that single
                // pair, so the copy receives both updated lists together.
                combine(
                    findSecondLevelReplyAndAddIncomingReplies(it.pinnedReplies, state),
                    findSecondLevelReplyAndAddIncomingReplies(it.replies, state)
                ) { first, second ->
                    first to second
                }.first().run {
                    it.copy(pinnedReplies = first, replies = second)
                }
            }
            else -> it
        }
    }

    // The whole mapped list replaces the view's list, even when no comment matched.
    updateViewCommentList(newCommentUiList)
}
