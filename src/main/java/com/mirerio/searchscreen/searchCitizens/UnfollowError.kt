/*
 * Reports an unfollow failure by sending the given message as an error from a coroutine in the
 * view model's scope.
 */
package com.mirerio.searchscreen.searchCitizens

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class UnfollowError(private val viewModel: SearchCitizensViewModel) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.viewModelScope.launch {
            viewModel.sendError(message)
        }
    }
}
