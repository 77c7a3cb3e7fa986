/*
 * Reducer that replaces both the relevant and the suggested creator lists with the given ones as
 * they are, without dedupe, and sets the event to Back.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class RelevantUsersCreatorsState(
    private val creators: List<RelevantCreatorItem>,
    private val items: List<RelevantCreatorItem>
) : (RelevantUsersState) -> RelevantUsersState {

    override fun invoke(state: RelevantUsersState): RelevantUsersState =
        state.copy(
            eventName = RelevantUsersEvent.Back,
            relevantCreatorList = creators,
            suggestedCreatorList = items
        )
}
