/*
 * Returns the flow post state to idle by setting the event to None and the held ralreRix to null.
 */
package com.selvatec.android.ui.social.uploadContent

object SetRalreRixStateNone: (RalreRixState) -> RalreRixState {
    override
    operator fun invoke(state: RalreRixState): RalreRixState {
        return state.copy(eventName = RalreRixUploadEvent.None, ralreRix = null)
    }
}
