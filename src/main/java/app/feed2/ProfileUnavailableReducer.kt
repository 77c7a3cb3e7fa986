/*
 * Reducer that copies the current profile view state with its first constructor field set to
 * ProfileUnavailable.
 */
package app.feed2

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

object ProfileUnavailableReducer : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState {
        return state.copy(ProfileEvent.ProfileUnavailable)
    }
}
