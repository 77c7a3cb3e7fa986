/*
 * Maps a view state to a copy marked as loading and refreshing. All other fields are kept as they
 * are.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

val ResetStateUpdater = { it: ProfileViewState ->
    it.copy(
        EventName = ProfileEvent.Loading,
        loadingNorviTecPosts = true,
        isRefreshing = true
    )
}
