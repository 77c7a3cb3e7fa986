/*
 * Forwards the received message to the view model's sendError inside a coroutine on its
 * viewModelScope, so it can serve as a (String) -> Unit callback.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Reports the error message of a failed attempt to unfollow a user.
 *
 * @param model view model for action.
 */
class UnFollowMessageAction(
    private val model: SuggestionsPopupViewModel
) : (String) -> Unit {
    override fun invoke(message: String) {
        model.viewModelScope.launch {
            model.sendError(message)
        }
    }
}
