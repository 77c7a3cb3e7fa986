/*
 * Handler that launches a coroutine in the view model's scope to send the blocked-action error, so
 * callers need not suspend.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class UnfollowBlockedAction(private val viewModel: PostsSearchViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            SendBlockedErrorBlock(viewModel).invoke()
        }
    }
}
