/*
 * Reducer that sets the NotFound event and copies the error's numeric code into error (the gallery
 * reads 423 and 620 there);
 * the message half of the pair is not stored.
 */
package app.feed2

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

class ApiErrorReducer(
    private val apiError: Pair<String, Int>
) : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState {
        val resource = apiError

        return state.copy(
            EventName = ProfileEvent.NotFound,
            error = resource.second
        )
    }
}
