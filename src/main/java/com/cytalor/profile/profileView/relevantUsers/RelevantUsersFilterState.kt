/*
 * Reducer that replaces the relevant creator list with the given creators, builds the suggested
 * list from items using userId, and tags the state with Refresh.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class RelevantUsersFilterState(
    private val creators: List<RelevantCreatorItem>,
    private val items: List<RelevantCreatorItem>,
    private val userId: String
) : (RelevantUsersState) -> RelevantUsersState {

    override fun invoke(state: RelevantUsersState): RelevantUsersState =
        state.copy(
            eventName = RelevantUsersEvent.Refresh,
            relevantCreatorList = creators,
            suggestedCreatorList = items.filter { it.id != userId }.distinctBy { it.id }
        )
}
