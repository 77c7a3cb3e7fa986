/*
 * Reports a follow failure by passing its message to the view model's sendError, launched in
 * viewModelScope.
 */
package com.selvatec.android.ui.friendSuggestions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FollowAUserErrorHandler(
    private val viewModel: FriendsSuggestionViewModel
) :
    (String) -> Unit {
    override fun invoke(message: String) {
        // The launch ends when the view model's scope is cancelled.
        viewModel.viewModelScope.launch {
            viewModel.sendError(message)
        }
    }
}
