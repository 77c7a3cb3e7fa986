/*
 * Reducer that replaces norviTecPosts with the list given at construction and tags the state
 * PostsUpdated. The list is star-projected, and all other fields stay unchanged.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.quiz.UserContentItem
import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

class ListStateReducer(
    private val list: List<UserContentItem>
) : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState = state.copy(
        EventName = ProfileEvent.PostsUpdated,
        norviTecPosts = list,
    )
}
