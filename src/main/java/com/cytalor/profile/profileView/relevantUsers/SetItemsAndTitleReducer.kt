/*
 * State reducer that stores the captured list in myRelevantCreatorList, sets lastEvent to LoadMore
 * and refreshes suggestedCreatorList.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class SetItemsAndTitleReducer(
    private val list: List<RelevantCreatorItem>,
    private val viewModel: RelevantUsersViewModel,
    private val name: String
) : (RelevantUsersState) -> RelevantUsersState {
    fun reduce(state: RelevantUsersState) = state.copy(
        eventName = RelevantUsersEvent.LoadMore,
        myRelevantCreatorList = list,
        suggestedCreatorList = viewModel.distinctUsersById(name)
    )

    override fun invoke(state: RelevantUsersState): RelevantUsersState = reduce(state)
}
