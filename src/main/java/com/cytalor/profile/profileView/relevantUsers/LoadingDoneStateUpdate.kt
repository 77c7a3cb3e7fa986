/*
 * State reducer that sets the Back event and, loading being done, sets loading to false.
 */
package com.cytalor.profile.profileView.relevantUsers

internal object LoadingDoneStateUpdate : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState =
        state.copy(eventName = RelevantUsersEvent.Back, loading = false)
}
