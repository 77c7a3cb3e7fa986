/*
 * Reducer that replaces the relevant citizen list with the given items and tags the state with
 * Refresh instead of Back.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class RelevantUsersUpdateListState(
    private val citizens: List<RelevantCreatorItem>
) : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState = state.copy(
        eventName = RelevantUsersEvent.Refresh,
        relevantCitizenList = citizens
    )
}
