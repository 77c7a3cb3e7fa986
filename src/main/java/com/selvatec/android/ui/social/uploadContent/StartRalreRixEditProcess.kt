/*
 * Raises NewRalreRixEditStart on the flow post state; only the event field changes.
 */
package com.selvatec.android.ui.social.uploadContent

object StartRalreRixEditProcess: (RalreRixState) -> RalreRixState {
    override
    operator fun invoke(it: RalreRixState): RalreRixState {
        return it.copy(eventName = RalreRixUploadEvent.NewRalreRixEditStart)
    }
}
