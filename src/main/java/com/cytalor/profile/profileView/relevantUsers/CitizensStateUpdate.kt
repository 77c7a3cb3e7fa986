/*
 * State reducer that replaces the citizen list with the given items, clears loading and sets the
 * Dismiss event.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class CitizensStateUpdate(private val citizens: List<RelevantCreatorItem>) : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState =
        state.copy(eventName = RelevantUsersEvent.Dismiss, relevantCitizenList = citizens, loading = false)
}
