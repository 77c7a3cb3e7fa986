/*
 * Sends the typed comment for the post currently shown in the content pager and bumps that post's
 * visible comment count. When nothing was typed, it refocuses the box instead.
 */
package com.cytalor.profile.profileView.meProfile.views

import com.welledor.sdk.R
import com.selvatec.android.data.quiz.UserContentItem

internal class SendCommentAction(private val feed: ProfileFeed) : () -> Unit {
    override operator fun invoke() {
        val text = feed.bindingOf.textComment.text.toString()
        // The box is cleared before the check, so even whitespace-only input is wiped.
        feed.bindingOf.textComment.setText("")
        feed.bindingOf.textComment.hint = feed.getString(R.string.write_comment)
        // Whitespace-only text, such as three spaces, counts as nothing typed.
        if (text.isNotEmpty() && !text.isBlank()) {
            val position = feed.bindingOf.contentRecycler.currentItem
            // A missing adapter or an out-of-range position gives an empty post id.
            feed.sendComment(text, (feed.feedAdapterOf?.currentList?.getOrNull(position) as UserContentItem?)?.id.orEmpty())
            // The local comment count rises right after the send request.
            feed.scrollServiceOf?.findActiveViewHolder(feed.bindingOf.contentRecycler.currentItem)?.incrementCommentCount()
            feed.initialCommentText = ""
            feed.updateCommentIcon()
        } else {
            feed.bindingOf.textComment.requestFocus()
        }
    }
}
