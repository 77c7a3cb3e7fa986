/*
 * Appends a clap emoji to the comment field, so "Nice" becomes "Nice🙌". It then stores that text
 * as the fragment's initial comment text and refreshes the comment icon.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

internal class AppendClapCommentAction(
    private val fragment: DiscoveryDynamicFeedFragment,
) : () -> Unit {
    override fun invoke() {
        val comment = fragment.binding.textComment.getText().toString() + "🙌"
        fragment.binding.textComment.setText(comment)
        fragment.initialCommentText = comment
        fragment.setIconComment()
    }
}
