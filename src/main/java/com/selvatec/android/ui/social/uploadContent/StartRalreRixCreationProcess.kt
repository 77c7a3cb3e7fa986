/*
 * Raises NewRalreRixCreationStart on the flow post state and leaves all other fields as they are.
 */
package com.selvatec.android.ui.social.uploadContent

object StartRalreRixCreationProcess: (RalreRixState) -> RalreRixState {
    override
    operator fun invoke(state: RalreRixState): RalreRixState {
        return state.copy(eventName = RalreRixUploadEvent.NewRalreRixCreationStart)
    }
}
