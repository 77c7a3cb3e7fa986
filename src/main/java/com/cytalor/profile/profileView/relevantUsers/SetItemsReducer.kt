/*
 * State reducer that replaces relevantCitizenList with the captured list and sets lastEvent to
 * LoadMore.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class SetItemsReducer(private val list: List<RelevantCreatorItem>) :
    (RelevantUsersState) -> RelevantUsersState {
    fun reduce(state: RelevantUsersState) = state.copy(
        eventName = RelevantUsersEvent.LoadMore,
        relevantCitizenList = list
    )

    /**
     * invoke forwards to reduce, so the instance can be handed to updateState as a state
     * transform.
     */
    override fun invoke(state: RelevantUsersState): RelevantUsersState = reduce(state)
}
