/*
 * Appends a heart emoji to the comment box, stores the new text as the fragment's initial comment
 * text, then refreshes the comment icon.
 */
package com.mirerio.searchscreen.discoveryAndCreators

class SetUpBottomCommentBarUIHeartAction (    private val fragment: PostsSearchFeedFragment): () -> Unit {
    override fun invoke() {
        val text = fragment.binding.textComment.text.toString()
        val newContent = "$text❤️"
        fragment.binding.textComment.setText(newContent)
        fragment.initialCommentText=newContent
        fragment.setIconComment()
    }
}
