/*
 * State reducer that marks one user as followed in both the searched users and the suggestions,
 * and tags the new state with an Update event.
 */
package com.mirerio.searchscreen.searchCitizens

internal class FollowUserStateUpdate(
    private val model: SearchCitizensViewModel,
    private val userId: String
) : (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(value: SearchCitizensState): SearchCitizensState {
        // Both lists go through followUserUpdate with true, so the user shows as followed wherever
        // they appear.
        return value.copy(
            eventName = SearchCitizenEvent.Update,
            searchedUsers = model.followUserUpdate(
                value.searchedUsers,
                userId,
                true
            ),
            suggestions = model.followUserUpdate(
                value.suggestions,
                userId,
                true
            )
        )
    }
}
