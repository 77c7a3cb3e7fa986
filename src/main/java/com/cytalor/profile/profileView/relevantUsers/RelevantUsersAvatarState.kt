/*
 * Reducer that stores the given insets value in the state and sets the event to Back; the lists
 * are unchanged.
 */
package com.cytalor.profile.profileView.relevantUsers

import androidx.core.graphics.Insets

internal class RelevantUsersAvatarState(
    private val insets: Insets
) : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState = state.copy(
        eventName = RelevantUsersEvent.Back,
        insets = insets
    )
}
