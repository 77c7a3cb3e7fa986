/*
 * Handles a blocked unfollow by launching a coroutine in the view model's scope that sends its
 * actionBlockedString as an error.
 */
package com.mirerio.searchscreen.searchCitizens

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class UnfollowBlocked(private val viewModel: SearchCitizensViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.sendError(viewModel.actionBlockedString)
        }
    }
}
