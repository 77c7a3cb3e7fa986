/*
 * Action that, when invoked, launches a coroutine on the view model's scope to report the
 * blocked-action message.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FollowUserBlockedAction(
    private val model: PostsSearchViewModel,
) : Function0<Unit> {

    override fun invoke() {
        model.viewModelScope.launch {
            model.sendError(model.actionBlockedString)
        }
    }
}
