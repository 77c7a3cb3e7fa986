/*
 * Loads an existing post for editing: the url becomes albumThumbnail, the caption, model and
 * cameForEdit are copied in, and the event is reset to NONE.
 */
package com.selvatec.android.ui.social.uploadContent

class SetInformationForEdit(private val url:String,private val caption:String,private val cameForEdit:Boolean,private val model:String): (UploadState) -> UploadState {
    override
    operator fun invoke(state: UploadState): UploadState {
        return state.copy(
            modelId = model,
            thumbUri = url,
            caption = caption,
            cameForEdit = cameForEdit,
            eventNames = UpLoadEvents.NONE
        )
    }
}
