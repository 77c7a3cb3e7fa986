/*
 * A reducer that drops the custom thumbnail, clearing its Uri string and its flag together, and
 * emits the RemoveThumbnail event.
 */
package com.selvatec.android.ui.social.uploadContent

object RemoveThumbnailUpdate : (UploadState) -> UploadState {
    override fun invoke(state: UploadState) : UploadState {
        return state.copy(
            thumbUri = "",
            hasCustomThumbnail = false,
            eventNames = UpLoadEvents.RemoveThumbnail
        )
    }
}
