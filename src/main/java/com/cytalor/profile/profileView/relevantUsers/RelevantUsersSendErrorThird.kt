/*
 * Each call starts a new coroutine in viewModelScope that runs RelevantUsersSendErrorJobThird with
 * the message, so the error is sent after this call returns.
 */
package com.cytalor.profile.profileView.relevantUsers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RelevantUsersSendErrorThird(
    private val viewModel: RelevantUsersViewModel
) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.viewModelScope.launch {
            RelevantUsersSendErrorJobThird(viewModel, message).invoke(this)
        }
    }
}
