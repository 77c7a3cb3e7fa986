/*
 * Sends the typed comment for the post now shown in the feed pager. It clears the input and
 * restores the hint first, and stops if nothing was typed. Otherwise it sends the comment through
 * the view model, bumps the comment count on the visible post holder and resets the stored comment
 * text.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.welledor.sdk.R
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.feedComponents.feedViewHolders.PostHolder

class SetUpBottomCommentBarUISendAction(    private val fragment: PostsSearchFeedFragment): () -> Unit {
    override fun invoke() {
        val text = fragment.binding.textComment.text.toString()
        fragment.binding.textComment.setText("")
        fragment.binding.textComment.setHint(
            fragment.getString(
                R.string.write_comment
            )
        )
        // The box is already emptied by this point, so blank input only returns focus to it.
        if (text.length <= 0 || text.isBlank()) {
            fragment.binding.textComment.requestFocus()
            return
        }

        val currentIndex =  fragment.binding.contentRecycler.currentItem
        // An index past the list end, or a missing adapter, gives a null item, and the comment is
        // then sent with an empty id.
        val currentVideo = fragment.feedAdapter?.currentList?.getOrNull(currentIndex) as UserContentItem?
        val id =  currentVideo?.id
        fragment.viewModel.sendComment(text, id ?: "")
        val holder: PostHolder? =
            fragment.scrollFeedOnPageChange.findActiveViewHolder(fragment.binding.contentRecycler.currentItem)
        holder?.incrementCommentCount()
        fragment.initialCommentText = ""
        fragment.setIconComment()
    }
}
