/*
 * Reducer holding a caption; applying it sets that caption and the UpdateCaption event, copying
 * the other state.
 */
package com.selvatec.android.ui.social.uploadContent

internal class EditCaptionUpdate(private val caption: String) : (UploadState) -> UploadState {
    override fun invoke(previousState: UploadState) = previousState.copy(
        eventNames = UpLoadEvents.UpdateCaption,
        caption = caption
    )
}
