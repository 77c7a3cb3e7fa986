/*
 * Each call launches a coroutine in the view model's scope, where RelevantUsersSendErrorJobAlt
 * forwards the message to sendError, so this call returns before the error is sent.
 */
package com.cytalor.profile.profileView.relevantUsers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RelevantUsersSendErrorAlt(
    private val viewModel: RelevantUsersViewModel
) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.viewModelScope.launch {
            RelevantUsersSendErrorJobAlt(viewModel, message).invoke(this)
        }
    }
}
