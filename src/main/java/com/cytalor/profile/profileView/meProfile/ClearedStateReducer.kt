/*
 * Stateless reducer that keeps all view-state data and sets only the event to Cleared.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal object ClearedStateReducer : (ProfileViewState) -> ProfileViewState {
    override fun invoke(it: ProfileViewState): ProfileViewState = it.copy(
        EventName = ProfileEvent.Cleared,
    )
}
