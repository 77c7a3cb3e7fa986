/*
 * Callable that forwards any given message to the model's sendError inside a coroutine launched in
 * viewModelScope.
 */
package com.mirerio.searchscreen.searchCitizens

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FollowUserMessageAction(
    private val model: SearchCitizensViewModel
) : (String) -> Unit {
    override fun invoke(message: String) {
        model.viewModelScope.launch {
            model.sendError(message)
        }
    }

}
