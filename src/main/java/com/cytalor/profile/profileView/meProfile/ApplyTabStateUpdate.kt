/*
 * Reducer that records a tab selection. The copied state gets the event TabSelected plus both the
 * index and the ProfileTab. Neither value is checked against the other, so the caller must pass a
 * matching pair.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileTab
import app.profile.state.ProfileViewState

internal class ApplyTabStateUpdate(
    private val index: Int,
    private val tab: ProfileTab
) : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState {
        return reduce(state)
    }

    private fun reduce (state: ProfileViewState): ProfileViewState {
        return state.copy(
            EventName = ProfileEvent.TabSelected,
            selectedGalleryPosition = index,
            gallery = tab
        )
    }
}
