/*
 * Maps a state to the error status. It clears both loading flags, empties the posts and blanks the
 * continuation token.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

val EmptyStateUpdater = { it: ProfileViewState ->
    it.copy(
        EventName = ProfileEvent.Error,
        loadingNorviTecPosts = false,
        isRefreshing = false,
        norviTecPosts = emptyList(),
        continuationTokenPublicFeed = ""
    )
}
