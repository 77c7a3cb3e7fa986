/*
 * Reducer that returns a copy of the profile view state with its event set to Reset and every
 * other field unchanged.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal object ResetProfileState : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        return reduce(state)
    }

    private fun reduce(state: ProfileViewState): ProfileViewState = state.copy(
        EventName = ProfileEvent.Reset
    )
}
