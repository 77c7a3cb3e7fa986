/*
 * Enters or leaves search mode by clearing results and event, with isSearching following the mode,
 * so entering starts out searching.
 */
package com.mirerio.searchscreen.searchCitizens

internal class SetSearchMode(private val mode: Boolean) :
    (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(oldState: SearchCitizensState): SearchCitizensState {
        return oldState.copy(
            eventName = SearchCitizenEvent.NONE,
            searchedUsers = emptyList(),
            searchMode = mode,
            isLoading = mode,
        )
    }
}
