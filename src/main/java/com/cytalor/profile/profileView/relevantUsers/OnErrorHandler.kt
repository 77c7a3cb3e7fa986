/*
 * String callback that launches sendError in viewModelScope, so a message can be reported from
 * non-suspending code.
 */
package com.cytalor.profile.profileView.relevantUsers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class OnErrorHandler(private val viewModel: RelevantUsersViewModel) : (String) -> Unit {
    override operator fun invoke(message: String) {
        viewModel.viewModelScope.launch { viewModel.sendError(message) }
    }
}
