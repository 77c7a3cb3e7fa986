/*
 * Appends a fixed emoji sequence at the end of the sheet's comment input, keeping any existing
 * text.
 */
package com.selvatec.android.ui.social.comments

internal class AddClappingEmojiAction(private val sheet: CommentsBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.binding.textComment.text.insert(sheet.binding.textComment.length(), "\uD83D\uDE4C")
    }
}
