/*
 * Sets the isActive flag for a custom thumbnail and resets the pending event to NONE.
 */
package com.selvatec.android.ui.social.uploadContent

class SetCustomThumbnail(private val isActive:Boolean): (UploadState) -> UploadState {
    override
    operator fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.NONE,hasCustomThumbnail = isActive)
    }
}
