/*
 * Stateless reducer that keeps all view-state data and sets only the event to Cleared.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal object ClearedStateReducer : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState = state.copy(
        EventName = ProfileEvent.Cleared,
    )
}
