/*
 * Passes a comment report request to the sheet's view model as a ReportToComment event.
 */
package com.selvatec.android.ui.social.comments

import com.selvatec.android.ui.social.comments.uiState.CommentEvents

internal class ReportCommentAction(private val sheet: CommentsBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.viewModel.onEvent(CommentEvents.ReportToComment)
    }
}
