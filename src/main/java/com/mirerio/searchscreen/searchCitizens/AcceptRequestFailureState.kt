/*
 * Rollback reducer for a failed accept. It restores the citizen and suggestion lists captured
 * before the change, clears the event and stores the failure message, which may be null.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

internal class AcceptRequestFailureState(private val old:List<UserRow>, private val oldSugg:List<UserRow>, private val message:String) : (SearchCitizensState) -> SearchCitizensState {
    override operator fun invoke(state: SearchCitizensState): SearchCitizensState {
        return state.copy(eventName = SearchCitizenEvent.NONE,
            searchedUsers = old,
            suggestions = oldSugg,
            message = message)
    }
}
