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
    fun reduce(s: RelevantUsersState) = s.copy(
        eventName = RelevantUsersEvent.Back,
        relevantCreatorList = list,
        suggestedCreatorList = items
    )

    override fun invoke(s: RelevantUsersState): RelevantUsersState = reduce(s)
}
