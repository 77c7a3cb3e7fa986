/*
 * Function object that forwards each clicked hashtag string unchanged to the PostHolder it was
 * built with.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

/**
 * Opens the clicked hashtag of a post caption.
 */
internal class PostHolderHashtagClick(
    private val holder: PostHolder
) : (String) -> Unit {
    override fun invoke(hashtag: String) {
        holder.goToHashTag(hashtag)
    }
}
