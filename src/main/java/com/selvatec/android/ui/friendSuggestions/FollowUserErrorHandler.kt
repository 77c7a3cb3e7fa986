/*
 * Forwards a follow error message to the view model's sendError inside a coroutine in
 * viewModelScope.
 */
package com.selvatec.android.ui.friendSuggestions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FollowUserErrorHandler(
    private val viewModel: FriendsSuggestionViewModel
) :
    (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.viewModelScope.launch {
            viewModel.sendError(message)
        }
    }
}
