/*
 * Function object that hands the clicked mention text unchanged to the holder's
 * goFromMentionToProfile.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

/**
 * Opens the profile of the clicked mention in a post caption.
 */
internal class PostHolderMentionClick(
    private val holder: PostHolder
) : (String) -> Unit {
    override fun invoke(mentionClicked: String) {
        holder.goFromMentionToProfile(mentionClicked)
    }
}
