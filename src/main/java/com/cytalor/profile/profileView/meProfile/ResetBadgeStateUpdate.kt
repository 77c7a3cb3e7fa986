/*
 * Reducer that copies the view state with the event set to SubtitleUpdated and nothing else
 * changed. SetTitleStateUpdate also writes the subtitle.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal object ResetBadgeStateUpdate : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState {
        return reduce(state)
    }

    private fun reduce(state: ProfileViewState): ProfileViewState {
        return state.copy(
            EventName = ProfileEvent.SubtitleUpdated
        )
    }
}
