/*
 * Reducer that sets the Loading event and raises the overall, public and private loading flags;
 * loadProfilePosts applies it before fetching anything.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

object SetLoadingStateReducer : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState =
        state.copy(
            EventName = ProfileEvent.Loading,
            loadingItems = true,
            loadingNorviTecPosts = true,
            loadingPrivatePosts = true
        )
}
