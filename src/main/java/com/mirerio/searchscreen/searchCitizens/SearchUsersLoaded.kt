/*
 * Applies one loaded page of users to the search state, picking the empty-search or items-loaded
 * event and ending the searching flag.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

internal class SearchUsersLoaded(
    private val list: List<UserRow>,
    private val model: SearchCitizensViewModel,
) : (SearchCitizensState) -> SearchCitizensState {
    override fun invoke(oldState: SearchCitizensState): SearchCitizensState {
        return oldState.copy(
            eventName =
                if (list.isEmpty() && model.searchCurrentPage == 0) {
                    SearchCitizenEvent.isEmptySearch
                } else {
                    SearchCitizenEvent.SearchItemsLoaded
                },
            // Drops rows that share an id with an earlier row
            searchedUsers = list.asSequence().distinctBy(UserRowToId).toList(),
            isLoading = false,
        )
    }
}
