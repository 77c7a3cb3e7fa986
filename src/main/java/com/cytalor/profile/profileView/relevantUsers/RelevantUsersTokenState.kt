/*
 * Reducer that replaces the relevant citizen list with the given items and sets the event to Load;
 * creator lists and tokens stay as they are.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class RelevantUsersTokenState(
    private val citizens: List<RelevantCreatorItem>
) : (RelevantUsersState) -> RelevantUsersState {

    override fun invoke(state: RelevantUsersState): RelevantUsersState =
        state.copy(
            eventName = RelevantUsersEvent.Load,
            relevantCitizenList = citizens
        )
}
