/*
 * Reducer that replaces the citizen and suggestion lists with the updated ones and clears the
 * event. The message and other fields stay as they were.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

internal class AddedUpdatedState(
    private val updatedList:List<UserRow>,
    private val newSugg:List<UserRow>
) : (SearchCitizensState) -> SearchCitizensState {
    override operator fun invoke(state: SearchCitizensState): SearchCitizensState {
        return state.copy(eventName = SearchCitizenEvent.NONE,
            searchedUsers = updatedList, suggestions = newSugg)
    }
}
