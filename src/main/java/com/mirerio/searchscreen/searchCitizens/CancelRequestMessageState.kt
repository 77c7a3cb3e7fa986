/*
 * Reducer that sets a success message event and stores the given message, which may be null. Other
 * state fields are copied unchanged.
 */
package com.mirerio.searchscreen.searchCitizens

internal class CancelRequestMessageState(private val message:String) : (SearchCitizensState) -> SearchCitizensState {
    override operator fun invoke(state: SearchCitizensState): SearchCitizensState {
        return state.copy(eventName = SearchCitizenEvent.SuccessMessage, message =
            message
        )
    }
}
