/*
 * Reducer that marks the feed as loading. It sets the event to LoadingPosts, turns on both
 * loadingMorePosts and isFeedLoading, and leaves the other fields alone.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal object StartLoadingStateReducer : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        return state.copy(
            EventName = ProfileEvent.LoadingPosts,
            isLoadingMore = true,
            loadingPrivatePosts = true,
        )
    }
}
