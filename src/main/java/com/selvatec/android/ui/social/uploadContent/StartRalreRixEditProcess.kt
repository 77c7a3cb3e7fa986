/*
 * Raises NewRalreRixEditStart on the flow post state; only the event field changes.
 */
package com.selvatec.android.ui.social.uploadContent

object StartRalreRixEditProcess: (RalreRixState) -> RalreRixState {
    override
    operator fun invoke(state: RalreRixState): RalreRixState {
        return state.copy(eventName = RalreRixUploadEvent.NewRalreRixEditStart)
    }
}
