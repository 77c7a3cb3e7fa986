/*
 * Wraps the view model as a (String) -> Unit callback that passes each message to sendError in a
 * coroutine launched on viewModelScope.
 */
package com.selvatec.android.ui.components.popUp.popUpUserList

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FollowUserMessageCallback(
    private val model: SuggestionsPopupViewModel
) : (String) -> Unit {
    override fun invoke(message: String) {
        model.viewModelScope.launch {
            model.sendError(message)
        }
    }
}
