/*
 * Reducer used by AppealLoader when the appeal flow throws. It keeps every field and sets only the
 * event to AppealFailed.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal object ErrorClearReducer : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        return state.copy(EventName = ProfileEvent.AppealFailed)
    }
}
