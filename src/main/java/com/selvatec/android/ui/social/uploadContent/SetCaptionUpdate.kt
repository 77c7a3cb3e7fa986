/*
 * A reducer that replaces the upload caption with the given text and emits UpdateCaption.
 */
package com.selvatec.android.ui.social.uploadContent

class SetCaptionUpdate(private val caption: String) : (UploadState) -> UploadState {
    override fun invoke(state: UploadState) : UploadState {
        return state.copy(
            caption = caption,
            eventNames = UpLoadEvents.UpdateCaption
        )
    }
}
