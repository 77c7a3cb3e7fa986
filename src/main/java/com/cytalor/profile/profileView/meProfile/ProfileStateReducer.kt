/*
 * Reducer that stores a newly received user profile, which may be null, and tags the state
 * ProfileUpdated.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.app.db.entities.userProfile.UserProfile
import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal class ProfileStateReducer(
    private val profile: UserProfile?
) : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        // isProfileLoaded is reset to false on every call, even when a non-null profile is
        // supplied.
        return state.copy(
            EventName = ProfileEvent.ProfileUpdated,
            isProfileLoaded = false,
            userProfile = profile
        )
    }
}
