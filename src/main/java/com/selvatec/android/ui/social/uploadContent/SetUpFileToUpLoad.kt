/*
 * Marks a file as ready to upload by storing its URI, type, width and height strings, and raises
 * FileReady.
 */
package com.selvatec.android.ui.social.uploadContent

class SetUpFileToUpLoad (val uri:String, val type:String,val uploadedWidth:String,val uploadedheight:String): (UploadState) -> UploadState {

    operator override fun invoke(state: UploadState): UploadState {
        return state.copy(uri = uri ,type = type, eventNames = UpLoadEvents.FileReady,uploadedWidth = uploadedWidth,uploadedHeight = uploadedheight)
    }
}
