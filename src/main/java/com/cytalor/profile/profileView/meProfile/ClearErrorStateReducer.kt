/*
 * Reducer for a failed feed load. It sets PostsLoadFailed, clears both loading flags, empties
 * friendsFeedPosts and resets the continuation token to an empty string.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal object ClearErrorStateReducer : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        return state.copy(
            EventName = ProfileEvent.PostsLoadFailed,
            isLoadingMore = false,
            loadingPrivatePosts = false,
            friendsFeedPosts = emptyList(),
            continuationTokenPrivateFeed = "",
        )
    }
}
