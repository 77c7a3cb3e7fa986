/*
 * State reducer that sets lastEvent to Back, stores list in relevantCreatorList and puts items
 * into suggestedCreatorList exactly as given.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class SetSuggestionsReducer(
    private val list: List<RelevantCreatorItem>,
    private val items: List<RelevantCreatorItem>
) : (RelevantUsersState) -> RelevantUsersState {
    fun reduce(state: RelevantUsersState) = state.copy(
        eventName = RelevantUsersEvent.Back,
        relevantCreatorList = list,
        suggestedCreatorList = items
    )

    override fun invoke(state: RelevantUsersState): RelevantUsersState = reduce(state)
}
