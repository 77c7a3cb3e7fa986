/*
 * Reducer that writes the friends count given at construction into the view state and tags the
 * result FriendsCountUpdated, keeping all other fields.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

class CountUpdateReducer(
    private val count: Int
) : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState = state.copy(
        EventName = ProfileEvent.FriendsCountUpdated,
        friendsCount = count,
    )
}
