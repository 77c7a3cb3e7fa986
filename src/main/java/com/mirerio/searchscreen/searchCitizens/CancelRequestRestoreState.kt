/*
 * Rollback reducer for a cancel. It restores the citizen and suggestion lists captured beforehand,
 * clears the event and stores the message, which may be null, in a single copy.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

internal class CancelRequestRestoreState(
    private val old:List<UserRow>,
    private val oldSugg:List<UserRow>,
    private val message:String
) : (SearchCitizensState) -> SearchCitizensState {
    override operator fun invoke(state: SearchCitizensState): SearchCitizensState {
        return state.copy(eventName = SearchCitizenEvent.NONE,
            searchedUsers = old,
            suggestions = oldSugg, message = message)
    }
}
