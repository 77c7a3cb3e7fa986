/*
 * Runs one keyword search for the view model, then records that keyword as the last one searched.
 */
package com.mirerio.searchscreen.searchCitizens

import kotlinx.coroutines.delay

// Waits out the debounce period unless this is the first search, which clears the results instead
internal suspend fun SearchCitizensViewModel.runDebouncedSearch(
    isFirstSearch: Boolean,
    debouncePeriod: Long,
    currentKeyword: String,
) {
    if (!isFirstSearch) {
        delay(debouncePeriod)
    } else {
        citizenState.updateState(ResetSearchState)
    }
    searchUsers(currentKeyword)
    // This runs only after searchUsers returns, so a cancellation during the delay or a throw
    // keeps the previous keyword.
    lastSuccessfullySearchedKeyword = currentKeyword
}
