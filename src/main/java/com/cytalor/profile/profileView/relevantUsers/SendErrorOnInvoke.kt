/*
 * String callback that launches a coroutine in the view model's viewModelScope to call sendError,
 * so non-suspending code can report a message.
 */
package com.cytalor.profile.profileView.relevantUsers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SendErrorOnInvoke(private val viewModel: RelevantUsersViewModel) : (String) -> Unit {
    override operator fun invoke(message: String) {
        viewModel.viewModelScope.launch { viewModel.sendError(message) }
    }
}
