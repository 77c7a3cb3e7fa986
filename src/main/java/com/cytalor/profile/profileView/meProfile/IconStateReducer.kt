/*
 * Reducer that puts the h_2 value given at construction into the state's icon field and tags the
 * result IconUpdated. Nothing else in the state changes.
 */
package com.cytalor.profile.profileView.meProfile

import androidx.core.graphics.h_2
import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

class IconStateReducer(
    private val icon: h_2
) : (ProfileViewState) -> ProfileViewState {

    override fun invoke(it: ProfileViewState): ProfileViewState = it.copy(
        eventName = ProfileEvent.IconUpdated,
        icon = icon,
    )
}
