/*
 * Stores the external link string in the upload state and resets the event to NONE.
 */
package com.selvatec.android.ui.social.uploadContent

class SetExternalLink(private val link:String): (UploadState) -> UploadState {
    override
    operator fun invoke(it: UploadState): UploadState {
        return it.copy(eventNames = UpLoadEvents.NONE,externalLink = link)
    }
}
