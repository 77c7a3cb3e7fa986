/*
 * Predicate that matches only an unsent comment whose pendingCommentId equals the given id.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.Comment

private class RemovePendingCommentFilter(
    private val pendingCommentId: String
) : (Comment) -> Boolean {
    override fun invoke(comment: Comment): Boolean {
        return !comment.isSent() && comment.pendingCommentId == pendingCommentId
    }
}
