/*
 * Error handler that reports any message it is given through the view model's sendError, from a
 * coroutine on its scope.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FollowUserErrorHandler(
    private val model: PostsSearchViewModel,
) : Function1<String, Unit> {

    override fun invoke(message: String) {
        model.viewModelScope.launch {
            model.sendError(message)
        }
    }
}
