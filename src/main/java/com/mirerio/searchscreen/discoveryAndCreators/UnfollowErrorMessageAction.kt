/*
 * Handler that takes an error message and sends it through SendErrorMessageBlock in a coroutine
 * launched in the view model's scope, returning at once.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class UnfollowErrorMessageAction(private val viewModel: PostsSearchViewModel) : (String) -> Unit {

    override fun invoke(message: String) {
        viewModel.viewModelScope.launch {
            SendErrorMessageBlock(viewModel, message).invoke()
        }
    }
}
