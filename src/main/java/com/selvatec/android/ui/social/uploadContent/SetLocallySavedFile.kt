/*
 * Records a locally saved file's URI and type in uriString and savedType, and resets the event to
 * NONE.
 */
package com.selvatec.android.ui.social.uploadContent

class SetLocallySavedFile(private val uriToSave:String,private val typeToSave:String): (UploadState) -> UploadState {
    override operator fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.NONE,uri = uriToSave, type = typeToSave)
    }
}
