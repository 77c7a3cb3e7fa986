/*
 * Reducer that stores the given list items, which may include nulls, in uiListItems and sets the
 * event to ListItemsLoaded. Every other field of the state is copied unchanged.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState

internal class ApplyItemsStateUpdate(private val items: List<ListItems?>) :
    (ProfileViewState) -> ProfileViewState {
    override fun invoke(p1: ProfileViewState): ProfileViewState {
        return reduce(p1)
    }

    private fun reduce(it: ProfileViewState): ProfileViewState {
        return it.copy(
            event = ProfileEvent.ListItemsLoaded,
            uiListItems = items,
        )
    }
}
