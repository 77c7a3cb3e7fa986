/*
 * Stores the constructor's flag as contactSyncEnabled and clears the event to NONE.
 */
package com.mirerio.searchscreen.searchCitizens

internal class UpdateContactSyncPreference(private val isEnabled: Boolean) :
    (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(oldState: SearchCitizensState): SearchCitizensState {
        return oldState.copy(eventName = SearchCitizenEvent.NONE, syncPreference = isEnabled)
    }
}
