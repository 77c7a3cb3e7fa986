/*
 * Reducer that keeps every field of the view state and sets only its event to ProfileUpdated, so
 * the event changes while no data does.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal object DefaultStateReducer : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        return state.copy(EventName = ProfileEvent.ProfileUpdated)
    }
}
