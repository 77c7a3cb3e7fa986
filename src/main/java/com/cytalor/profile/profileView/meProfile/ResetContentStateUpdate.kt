/*
 * Reducer that copies the profile view state with only the event changed to ContentReset, so the
 * posts, items and counters already in the state stay as they were.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal object ResetContentStateUpdate : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState {
        return reduce(state)
    }

    private fun reduce (state: ProfileViewState): ProfileViewState {
        return state.copy(
            EventName = ProfileEvent.ContentReset
        )
    }
}
