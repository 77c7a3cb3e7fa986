/*
 * Reducer that stores the given citizen list and sets the event to Back; it changes no creator
 * list or token.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class RelevantUsersErrorListState(
    private val citizens: List<RelevantCreatorItem>
) : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState = state.copy(
        eventName = RelevantUsersEvent.Back,
        relevantCitizenList = citizens
    )
}
