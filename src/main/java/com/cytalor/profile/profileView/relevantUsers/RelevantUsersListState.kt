/*
 * Reducer that swaps in the given citizen list and sets the event to Back, leaving the creator
 * lists untouched.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class RelevantUsersListState(
    private val citizens: List<RelevantCreatorItem>
) : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState = state.copy(
        eventName = RelevantUsersEvent.Back,
        relevantCitizenList = citizens
    )
}
