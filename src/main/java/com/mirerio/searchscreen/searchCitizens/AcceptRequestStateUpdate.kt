/*
 * A state transform that replaces both the result list and the suggestion list with the given ones
 * and resets the event to NONE.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

internal class AcceptRequestStateUpdate(
        private val updatedList: List<UserRow>,
        private val newSugg: List<UserRow>
) : (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(state: SearchCitizensState): SearchCitizensState {
        return state.copy(
                eventName = SearchCitizenEvent.NONE,
                searchedUsers = updatedList,
                suggestions = newSugg
        )
    }
}
