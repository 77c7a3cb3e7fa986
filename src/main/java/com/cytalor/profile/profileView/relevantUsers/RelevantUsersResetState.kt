/*
 * Reducer that only switches the event to Retry, leaving all lists and tokens unchanged.
 */
package com.cytalor.profile.profileView.relevantUsers

object RelevantUsersResetState : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState = state.copy(
        eventName = RelevantUsersEvent.Retry
    )
}
