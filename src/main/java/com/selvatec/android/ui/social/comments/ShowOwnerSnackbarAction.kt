/*
 * Shows the sheet's snackbar for the held state and passes true only when the post creator id
 * equals the comment's current user id.
 */
package com.selvatec.android.ui.social.comments

import com.selvatec.android.ui.social.comments.uiState.CommentsUiState

internal class ShowOwnerSnackbarAction(private val sheet: CommentsBottomSheet, private val state: CommentsUiState) : () -> Unit {
    override fun invoke() {
        sheet.snackbarShowUp(state, state.postCreatorId == state.currentUserIdOfComment)
    }
}
