/*
 * Returns a copy of the search state with isSearching turned on and nothing else changed.
 */
package com.mirerio.searchscreen.searchCitizens

internal object SetSearchingState : (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(oldState: SearchCitizensState): SearchCitizensState {
        return oldState.copy(isLoading = true)
    }
}
