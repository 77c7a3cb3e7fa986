/*
 * State reducer used when a post delete fails. It sets the current event to DeletePostFailed and
 * keeps every other field as it was.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal object ResetStateReducer : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        return state.copy(
            EventName = ProfileEvent.DeletePostFailed,
        )
    }
}
