/*
 * Reducer that stores the given insets value in the state and sets the event to Back; the lists
 * are unchanged.
 */
package com.cytalor.profile.profileView.relevantUsers

import androidx.core.graphics.h_2

internal class RelevantUsersAvatarState(
    private val insets: h_2
) : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(it: RelevantUsersState): RelevantUsersState = it.copy(
        eventName = RelevantUsersEvent.Back,
        insets = insets
    )
}
