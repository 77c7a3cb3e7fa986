/*
 * Reducer that loadProfilePosts applies when its combined flow fails. It sets the Error event,
 * clears every loading and refreshing flag, and empties both post lists.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState
import kotlin.collections.emptyList

object ClearPostsReducer : (ProfileViewState) -> ProfileViewState {

    /**
     * Both page tokens are reset to empty along with the lists, so pagination state matches the
     * cleared posts.
     */
    override fun invoke(state: ProfileViewState): ProfileViewState =
        state.copy(
            EventName = ProfileEvent.Error,
            loadingItems = false,
            isRefreshing = false,
            loadingNorviTecPosts = false,
            loadingPrivatePosts = false,
            isLoadingMore = false,
            norviTecPosts = emptyList(),
            friendsFeedPosts = emptyList(),
            continuationTokenPublicFeed = "",
            continuationTokenPrivateFeed = ""
        )
}
