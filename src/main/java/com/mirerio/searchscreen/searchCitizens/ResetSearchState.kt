/*
 * Empties the searched users and clears the event, leaving isSearching and search mode as they
 * were.
 */
package com.mirerio.searchscreen.searchCitizens

internal object ResetSearchState : (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(oldState: SearchCitizensState): SearchCitizensState {
        return oldState.copy(eventName = SearchCitizenEvent.NONE, searchedUsers = emptyList())
    }
}
