/*
 * Callable that reports the model's action-blocked string through sendError, launched in
 * viewModelScope so callers need no coroutine.
 */
package com.mirerio.searchscreen.searchCitizens

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FollowUserBlockedAction(
    private val model: SearchCitizensViewModel
) : () -> Unit {
    override fun invoke() {
        model.viewModelScope.launch {
            model.sendError(model.actionBlockedString)
        }
    }

}
