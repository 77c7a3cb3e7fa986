/*
 * A stateless reducer that only changes the event to Dismissed, leaving every other upload field
 * as it was.
 */
package com.selvatec.android.ui.social.uploadContent

object SetDismissEvent: (UploadState) -> UploadState {
    override
    operator fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.Dismissed)
    }
}
