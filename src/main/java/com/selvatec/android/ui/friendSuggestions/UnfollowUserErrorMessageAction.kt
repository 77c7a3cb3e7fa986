package com.selvatec.android.ui.friendSuggestions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Forwards an error message to the model's sendError inside a coroutine launched in the view model
 * scope, returning immediately.
 */
class UnfollowUserErrorMessageAction(
    private val model: FriendsSuggestionViewModel
):(String) -> Unit {
    override fun invoke(message:String){
        model.viewModelScope.launch {
            model.sendError(message)
        }
    }
}
