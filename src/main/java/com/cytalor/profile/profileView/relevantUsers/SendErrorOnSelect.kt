/*
 * String callback that reports a message by launching sendError in viewModelScope, so callers need
 * not suspend.
 */
package com.cytalor.profile.profileView.relevantUsers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SendErrorOnSelect(private val viewModel: RelevantUsersViewModel) : (String) -> Unit {
    override operator fun invoke(message: String) {
        viewModel.viewModelScope.launch { viewModel.sendError(message) }
    }
}
