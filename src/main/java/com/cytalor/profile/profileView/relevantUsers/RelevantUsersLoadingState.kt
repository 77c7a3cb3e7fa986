/*
 * Reducer that sets the event to Back and leaves every other field as it was.
 */
package com.cytalor.profile.profileView.relevantUsers

object RelevantUsersLoadingState : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState = state.copy(
        eventName = RelevantUsersEvent.Back
    )
}
