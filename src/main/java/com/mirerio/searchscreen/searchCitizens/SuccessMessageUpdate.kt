/*
 * Raises the SuccessMessage event and stores the constructor's message text in the state alongside
 * it.
 */
package com.mirerio.searchscreen.searchCitizens

internal class SuccessMessageUpdate(private val message: String) :
    (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(oldState: SearchCitizensState): SearchCitizensState {
        return oldState.copy(eventName = SearchCitizenEvent.SuccessMessage, message = message)
    }
}
