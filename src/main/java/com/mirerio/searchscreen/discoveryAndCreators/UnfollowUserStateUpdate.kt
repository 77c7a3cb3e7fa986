/*
 * Reducer that replaces the searched users list with the result of the view model's
 * followUserUpdate for this user id with the flag false, keeping all other fields.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState

internal class UnfollowUserStateUpdate(
    private val viewModel: PostsSearchViewModel,
    private val userId: String
) : (SearchFeedState) -> SearchFeedState {

    override fun invoke(state: SearchFeedState): SearchFeedState {
        return state.copy(
            usersSearched = viewModel.followUserUpdate(state.usersSearched, userId, false)
        )
    }
}
