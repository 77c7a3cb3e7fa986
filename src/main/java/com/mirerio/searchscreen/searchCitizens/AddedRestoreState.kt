/*
 * Rollback reducer that restores the citizen and suggestion lists saved before a change and clears
 * the event, without touching the message.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

internal class AddedRestoreState(private val old:List<UserRow>, private val oldSugg:List<UserRow>) : (SearchCitizensState) -> SearchCitizensState {
    override operator fun invoke(state: SearchCitizensState): SearchCitizensState {
        return state.copy(eventName = SearchCitizenEvent.NONE,
            searchedUsers = old,
            suggestions = oldSugg)
    }
}
