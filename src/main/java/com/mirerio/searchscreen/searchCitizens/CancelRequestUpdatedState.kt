/*
 * Reducer for a cancel update that swaps in the updated citizen and suggestion lists, clears the
 * event and stores the message, which may be null, all in one copy.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

internal class CancelRequestUpdatedState(
    private val updatedList:List<UserRow>,
    private val newSugg:List<UserRow>,
    private val message:String
) : (SearchCitizensState) -> SearchCitizensState {
    override operator fun invoke(state: SearchCitizensState): SearchCitizensState {
        return state.copy(eventName = SearchCitizenEvent.NONE,
            searchedUsers = updatedList,
            suggestions = newSugg, message = message)
    }
}
