/*
 * Records that suggested citizens have appeared, a flag this never turns off, and clears the
 * event.
 */
package com.mirerio.searchscreen.searchCitizens

internal object SuggestedCitizensAppeared : (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(oldState: SearchCitizensState): SearchCitizensState {
        return oldState.copy(eventName = SearchCitizenEvent.NONE, suggestedCitizensHaveAppearedAtLeastOnce = true)
    }
}
