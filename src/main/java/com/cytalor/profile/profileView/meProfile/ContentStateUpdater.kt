/*
 * Builds a state updater that puts in the given posts and images and marks the content as loaded.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.quiz.UserContentItem
import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

class ContentStateUpdater(
    val loadingItems: List<UserContentItem>,
    val images: List<UserContentItem>,
    val newPostsId: String
) : Function1<ProfileViewState, ProfileViewState> {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        // hasEmptyFeeds is true only when both lists are empty. newPostsId is stored in the message
        // field.
        return state.copy(
            EventName = ProfileEvent.ContentLoaded,
            norviTecPosts = loadingItems,
            friendsFeedPosts = images,
            message = newPostsId,
            hasEmptyFeeds = loadingItems.isEmpty() && images.isEmpty()
        )
    }
}
