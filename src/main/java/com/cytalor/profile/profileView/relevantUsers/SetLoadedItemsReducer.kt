/*
 * State reducer that replaces relevantCitizenList with the captured list and sets lastEvent to Back.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class SetLoadedItemsReducer(private val list: List<RelevantCreatorItem>) :
    (RelevantUsersState) -> RelevantUsersState {
    fun reduce(state: RelevantUsersState) = state.copy(
        eventName = RelevantUsersEvent.Back,
        relevantCitizenList = list
    )

    /**
     * OnLoadFailedHandler applies this reducer before it reports the error, so the list is in
     * place first.
     */
    override fun invoke(state: RelevantUsersState): RelevantUsersState = reduce(state)
}
