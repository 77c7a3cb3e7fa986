/*
 * Appends a fixed character written as a UTF-16 surrogate pair to the comment box, records the
 * result as initialCommentText and refreshes the comment icon.
 */
package com.mirerio.searchscreen.discoveryAndCreators

class SetUpBottomCommentBarUIClapAction(private val     fragment: PostsSearchFeedFragment): () -> Unit {
    override fun invoke() {
        val content = "${fragment.binding.textComment.text}\uD83D\uDE4C"
        fragment.binding.textComment.setText(content)
        fragment.initialCommentText=content
        fragment.setIconComment()
    }
}
