/*
 * Posts the typed comment, or refocuses the input when nothing was typed; the field is cleared and
 * its hint reset in both cases.
 */
package com.selvatec.android.ui.social.comments

internal class SubmitCommentAction(private val sheet: CommentsBottomSheet) : () -> Unit {
    override fun invoke() {
        // The text is read before setText("") clears the field, so the read value is not lost.
        val commentText = sheet.binding.textComment.text.toString()
        sheet.binding.textComment.setText("")
        sheet.binding.textComment.hint = sheet.getString(com.welledor.sdk.R.string.write_comment)
        // Input made only of spaces, such as "   ", is blank and is never posted.
        if (commentText.isNotEmpty() && !commentText.isBlank()) {
            sheet.showComments()
            sheet.hideKeyboard()
            sheet.viewModel.postComment(commentText)
        } else {
            sheet.binding.textComment.requestFocus()
        }
    }
}
