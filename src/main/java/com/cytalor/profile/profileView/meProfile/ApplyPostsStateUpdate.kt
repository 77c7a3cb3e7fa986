/*
 * Reducer that replaces the shown posts with the given list, nulls included, and sets the event to
 * PostsLoaded. Every other field of the state is kept as it was.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.quiz.UserContentItem
import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal class ApplyPostsStateUpdate(
    private val posts: List<UserContentItem?>
) : (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        return reduce(state)
    }

    private fun reduce (state: ProfileViewState): ProfileViewState {
        return state.copy(
            EventName = ProfileEvent.PostsLoaded,
            uiPosts = posts
        )
    }
}
