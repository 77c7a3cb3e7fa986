/*
 * Reducer that sets the profile-error status and copies the error's numeric code into reportError;
 * the message half of the pair is not stored.
 */
package app.feed2

import app.profile.state.ProfileStatus
import app.profile.state.ProfileViewState

class ApiErrorReducer(
    private val apiError: Pair<String, Int>
) : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState {
        val resource = apiError

        return state.copy(
            status = ProfileStatus.ProfileError,
            reportError = resource.second
        )
    }
}
