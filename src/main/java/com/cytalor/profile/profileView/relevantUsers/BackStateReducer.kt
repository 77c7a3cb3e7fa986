/*
 * Copies the state with a Back event and loading flagged as in progress; all other fields
 * stay.
 */
package com.cytalor.profile.profileView.relevantUsers

private object BackStateReducer : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState {
        return state.copy(
            eventName = RelevantUsersEvent.Back,
            loading = true,
        )
    }
}
