/*
 * Appends a fixed escaped character sequence to the comment box text. It then stores the result as
 * the initial comment text and refreshes the comment icon.
 */
package com.cytalor.profile.profileView.meProfile.views

internal class AppendHeartComment(private val feed: ProfileFeed) : () -> Unit {
    override operator fun invoke() {
        val text = "${feed.bindingOf.textComment.text}\u2764\ufe0f"
        feed.bindingOf.textComment.setText(text)
        feed.initialCommentText = text
        feed.updateCommentIcon()
    }
}
