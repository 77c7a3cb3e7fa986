/*
 * Turns an error message into a fire-and-forget call: each call launches a coroutine in the view
 * model's scope that forwards the message to sendError.
 */
package com.cytalor.profile.profileView.relevantUsers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RelevantUsersSendErrorHandler(
    private val viewModel: RelevantUsersViewModel
) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.viewModelScope.launch {
            RelevantUsersSendErrorJob(viewModel, message).invoke(this)
        }
    }
}
