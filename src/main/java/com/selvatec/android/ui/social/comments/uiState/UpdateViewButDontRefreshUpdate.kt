/*
 * Replaces the comment list and sets the UpdateViewListButDontDelete event; a null list becomes
 * empty instead of keeping the old comments.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment

class UpdateViewButDontRefreshUpdate(
    private val list: List<Comment>?
) : (CommentsUiState) -> CommentsUiState {

    override fun invoke(state: CommentsUiState): CommentsUiState =
        state.copy(
            eventName = CommentEvents.UpdateViewListButDontDelete,
            commentsToShow = list ?: emptyList()
        )
}
