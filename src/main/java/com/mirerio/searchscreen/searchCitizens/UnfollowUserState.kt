/*
 * Reflects an unfollow of one user in both lists the state holds, rewriting searched users and
 * suggestions through the view model's followUserUpdate with false, then raising Update.
 */
package com.mirerio.searchscreen.searchCitizens

internal class UnfollowUserState(
    private val viewModel: SearchCitizensViewModel,
    private val userId: String,
) : (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(oldState: SearchCitizensState): SearchCitizensState {
        return oldState.copy(
            eventName = SearchCitizenEvent.Update,
            searchedUsers = viewModel.followUserUpdate(oldState.searchedUsers, userId, false),
            suggestions = viewModel.followUserUpdate(oldState.suggestions, userId, false),
        )
    }
}
