/*
 * Resets only the event to NONE, leaving every other state field unchanged.
 */
package com.mirerio.searchscreen.searchCitizens

internal object SetEventNone : (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(oldState: SearchCitizensState): SearchCitizensState {
        return oldState.copy(eventName = SearchCitizenEvent.NONE)
    }
}
