/*
 * Copies profile state with the fixed flag stored as isProfileLoadingFailed and the
 * ProfileLoadingStateChanged event set.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal class FlagUpdateReducer(private val flag: Boolean) {
    fun reduce(state: ProfileViewState) =
        state.copy(
            EventName = ProfileEvent.ProfileLoadingStateChanged,
            isProfileLoadingFailed = flag
        )
}
