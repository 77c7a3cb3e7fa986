/*
 * State reducer that matches SetItemsAndTitleReducer but writes the captured list to
 * relevantCreatorList instead of myRelevantCreatorList.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class SetListAndTitleReducer(
    private val list: List<RelevantCreatorItem>,
    private val viewModel: RelevantUsersViewModel,
    private val name: String
) : (RelevantUsersState) -> RelevantUsersState {
    fun reduce(state: RelevantUsersState) = state.copy(
        eventName = RelevantUsersEvent.LoadMore,
        relevantCreatorList = list,
        suggestedCreatorList = viewModel.distinctUsersById(name)
    )

    override fun invoke(state: RelevantUsersState): RelevantUsersState = reduce(state)
}
