/*
 * Reducer that records the just-appealed post's id in appealedPostId and emits AppealSubmitted,
 * leaving other fields unchanged.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

class AppealedStateReducer(
    private val appealedPostId: String
) : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        return state.copy(
            EventName = ProfileEvent.AppealSubmitted,
            appealedPostId = appealedPostId
        )
    }
}
