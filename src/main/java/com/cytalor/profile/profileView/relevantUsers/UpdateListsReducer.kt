/*
 * Reducer that writes the captured list into one of two state lists, chosen by refresh, and always
 * sets lastEvent to Back.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class UpdateListsReducer(
    private val refresh: Boolean,
    private val list: List<RelevantCreatorItem>
) : (RelevantUsersState) -> RelevantUsersState {
    /**
     * For example, with refresh = true and list L, myRelevantCreatorList becomes L and
     * relevantCreatorList stays unchanged. With false, relevantCreatorList becomes L and
     * myRelevantCreatorList is kept.
     */
    fun reduce(state: RelevantUsersState) = if (refresh) state.copy(
        eventName = RelevantUsersEvent.Back,
        relevantCreatorList = state.relevantCreatorList,
        myRelevantCreatorList = list
    ) else state.copy(
        eventName = RelevantUsersEvent.Back,
        relevantCreatorList = list,
        myRelevantCreatorList = state.myRelevantCreatorList
    )

    override fun invoke(state: RelevantUsersState): RelevantUsersState = reduce(state)
}
