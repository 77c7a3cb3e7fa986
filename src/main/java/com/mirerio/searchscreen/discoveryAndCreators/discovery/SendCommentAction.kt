/*
 * Sends the typed comment for the feed item currently shown in the content pager, bumps that
 * item's on-screen comment count and resets the comment state; when the text is empty or only
 * whitespace, it just refocuses the field.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.welledor.sdk.R

internal class SendCommentAction(
    private val fragment: DiscoveryDynamicFeedFragment,
) : () -> Unit {
    override fun invoke() {
        val comment = fragment.binding.textComment.getText().toString()
        // The field is cleared and the hint restored before the text is checked, so
        // whitespace-only input such as "   " is still wiped before focus is requested.
        fragment.binding.textComment.setText("")
        fragment.binding.textComment.setHint(fragment.getString(R.string.write_comment))
        if (comment.length > 0 && comment.isNotBlank()) {
            val currentItem = fragment.binding.contentRecycler.currentItem
            // A missing adapter or an index with no matching list entry yields null, and the
            // comment is then sent with an empty id.
            val currentItemId = fragment.feedAdapter?.currentList?.getOrNull(currentItem)?.id
            fragment.viewModel.sendComment(comment, currentItemId ?: "")
            val curView = fragment.scrollFeedOnPageChange
                .findActiveViewHolder(fragment.binding.contentRecycler.currentItem)
            // The count is raised on screen right after the send call; if no active view holder
            // exists for the current page, this step is skipped.
            curView?.incrementCommentCount()
            fragment.initialCommentText = ""
            fragment.setIconComment()
        } else {
            fragment.binding.textComment.requestFocus()
        }
    }
}
