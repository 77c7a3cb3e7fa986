/*
 * Turns a mention row selection into a function object that passes the row on to the comments
 * sheet.
 */
package com.selvatec.android.ui.social.comments

import com.selvatec.android.data.domain.MentionRow

internal class MentionSelectedAction(private val sheet: CommentsBottomSheet) : (MentionRow) -> Unit {
    override fun invoke(mention: MentionRow) {
        sheet.onMentionSelected(mention)
    }
}
