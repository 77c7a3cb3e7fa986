/*
 * Reducer that puts the Insets value given at construction into the state's icon field and tags the
 * result IconUpdated. Nothing else in the state changes.
 */
package com.cytalor.profile.profileView.meProfile

import androidx.core.graphics.Insets
import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

class IconStateReducer(
    private val icon: Insets
) : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState = state.copy(
        EventName = ProfileEvent.IconUpdated,
        insets = icon,
    )
}
