/*
 * Reducer that puts the given title into uiSubtitle and sets the event to SubtitleUpdated, so the
 * new text arrives together with that event. All other fields are kept.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal class SetTitleStateUpdate(
    private val title: String
) : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState {
        return reduce(state)
    }

    private fun reduce (state: ProfileViewState): ProfileViewState {
        return state.copy(
            EventName = ProfileEvent.SubtitleUpdated,
            uiSubtitle = title
        )
    }
}
