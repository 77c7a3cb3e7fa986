/*
 * Builds a state updater that puts in the given posts and images and marks the content as loaded.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

class ContentStateUpdater(
    val loadingItems: MutableList<Any>,
    val images: MutableList<Any>,
    val newPostsId: String
) : Function1<ProfileViewState, ProfileViewState> {
    override fun invoke(it: ProfileViewState): ProfileViewState {
        // isEmpty is true only when both lists are empty. newPostsId is stored in the message
        // field.
        return it.copy(
            status = ProfileEvent.ContentLoaded,
            posts = loadingItems,
            images = images,
            message = newPostsId,
            isEmpty = loadingItems.isEmpty() && images.isEmpty()
        )
    }
}
