/*
 * Resets the pending upload event to NONE and copies every other field unchanged.
 */
package com.selvatec.android.ui.social.uploadContent

object SetEventNone: (UploadState) -> UploadState {
    override
    operator fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.NONE)
    }
}
