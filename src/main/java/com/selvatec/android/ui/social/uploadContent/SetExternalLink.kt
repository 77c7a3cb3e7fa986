/*
 * Stores the external link string in the upload state and resets the event to NONE.
 */
package com.selvatec.android.ui.social.uploadContent

class SetExternalLink(private val link:String): (UploadState) -> UploadState {
    override
    operator fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.NONE,externalLink = link)
    }
}
