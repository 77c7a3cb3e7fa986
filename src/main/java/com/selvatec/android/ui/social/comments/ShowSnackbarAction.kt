/*
 * Shows the sheet's snackbar for the held state and always passes true as the second argument.
 */
package com.selvatec.android.ui.social.comments

import com.selvatec.android.ui.social.comments.uiState.CommentsUiState

internal class ShowSnackbarAction(private val sheet: CommentsBottomSheet, private val state: CommentsUiState) : () -> Unit {
    override fun invoke() {
        sheet.snackbarShowUp(state, true)
    }
}
