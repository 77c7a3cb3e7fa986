/*
 * Reducer that sets the flagged field to the Boolean captured at construction and reports the
 * change as ProfileUpdated, copying all other fields.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

class FlagStateReducer(
    private val flagged: Boolean
) : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState = state.copy(
        EventName = ProfileEvent.ProfileUpdated,
        flagged = flagged,
    )
}
