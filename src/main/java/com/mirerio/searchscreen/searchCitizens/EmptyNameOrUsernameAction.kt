/*
 * A state transform that keeps every field as it is and only sets the event to
 * EmptyNameOrUsername.
 */
package com.mirerio.searchscreen.searchCitizens

internal object EmptyNameOrUsernameAction :
        (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(it: SearchCitizensState): SearchCitizensState {
        return it.copy(eventName = SearchCitizenEvent.EmptyNameOrUsername)
    }
}
