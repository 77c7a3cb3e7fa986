/*
 * Reducer that empties both creator lists, resets the continuation token and the end-of-list flag,
 * and tags the state with Back; other fields are kept.
 */
package com.cytalor.profile.profileView.relevantUsers

object RelevantUsersClearState : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState = state.copy(
        eventName = RelevantUsersEvent.Back,
        relevantCreatorList = emptyList(),
        suggestedCreatorList = emptyList(),
        continuationTokenSuggestedCreators = "",
        endOfCreatorsReached = false
    )
}
