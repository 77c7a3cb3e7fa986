/*
 * Reducer that copies the profile view state with isInitialized set to true, keeping the event and
 * all other fields as they were.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileViewState

internal object EnableFlagStateUpdate : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState {
        return reduce(state)
    }

    private fun reduce (state: ProfileViewState): ProfileViewState {
        return state.copy(
            isInitialized = true
        )
    }
}
