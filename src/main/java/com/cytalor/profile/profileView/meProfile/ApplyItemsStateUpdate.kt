/*
 * Reducer that stores the given list items, which may include nulls, in uiPosts and sets the
 * event to ListItemsLoaded. Every other field of the state is copied unchanged.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState
import com.selvatec.android.data.quiz.UserContentItem

internal class ApplyItemsStateUpdate(private val items: List<UserContentItem?>) :
    (ProfileViewState) -> ProfileViewState {
    override fun invoke(state: ProfileViewState): ProfileViewState {
        return reduce(state)
    }

    private fun reduce(state: ProfileViewState): ProfileViewState {
        return state.copy(
            EventName = ProfileEvent.ListItemsLoaded,
            uiPosts = items,
        )
    }
}
