/*
 * Reducer that replaces only the suggestions and flags a success message event. The citizen list
 * and message stay as they were.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

internal class AddedSuccessState(private val newSugg:List<UserRow>) : (SearchCitizensState) -> SearchCitizensState {
    override operator fun invoke(state: SearchCitizensState): SearchCitizensState {
        return state.copy(eventName = SearchCitizenEvent.SuccessMessage, suggestions = newSugg)
    }
}
