/*
 * Appends a fixed escaped character sequence to the comment box. It then records that text as the
 * initial comment and refreshes the comment icon.
 */
package com.cytalor.profile.profileView.meProfile.views

internal class AppendHandsComment(private val feed: ProfileFeed) : () -> Unit {
    override operator fun invoke() {
        val text = "${feed.bindingOf.textComment.text}\uD83D\uDE4C"
        feed.bindingOf.textComment.setText(text)
        feed.initialCommentText = text
        feed.updateCommentIcon()
    }
}
