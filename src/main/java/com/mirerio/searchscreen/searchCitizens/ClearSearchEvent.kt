/*
 * Clears the event to NONE and stops the searching flag, keeping the results and all other fields.
 */
package com.mirerio.searchscreen.searchCitizens

internal object ClearSearchEvent : (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(oldState: SearchCitizensState): SearchCitizensState {
        return oldState.copy(eventName = SearchCitizenEvent.NONE, isLoading = false)
    }
}
