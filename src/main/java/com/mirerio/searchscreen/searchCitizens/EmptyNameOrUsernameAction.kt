/*
 * A state transform that keeps every field as it is and only sets the event to
 * EmptyNameOrUsername.
 */
package com.mirerio.searchscreen.searchCitizens

internal object EmptyNameOrUsernameAction :
        (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(state: SearchCitizensState): SearchCitizensState {
        return state.copy(eventName = SearchCitizenEvent.EmptyNameOrUsername)
    }
}
