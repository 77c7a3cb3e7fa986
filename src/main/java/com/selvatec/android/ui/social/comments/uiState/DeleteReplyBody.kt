/*
 * Picks the delete call by deleteMyComment, passes it the view model's requestId and the comment
 * id, then routes failures to handleDeleteReplyError and emitted values to DeleteReplyCollector.
 */
package com.selvatec.android.ui.social.comments.uiState

import kotlinx.coroutines.flow.catch

internal suspend inline fun CommentsViewModel.deleteReplyBody(
    deleteMyComment: Boolean,
    id: String,
) {
    // Both branches return a flow, so one catch and collect chain serves either case.
    if (deleteMyComment) {
        deleteComment(
            requestId,
            id,
        )
    } else {
        deleteOtherUserCommentAsCreatorOfPost(
            requestId,
            id,
        )
    }.catch {
        handleDeleteReplyError(it)
    }.collect(
        DeleteReplyCollector(this),
    )

}
