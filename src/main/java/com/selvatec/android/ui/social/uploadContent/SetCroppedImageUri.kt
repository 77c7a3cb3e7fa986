/*
 * Stores the cropped image URI with its uploaded width and height, and raises ImageCropped so that
 * observers can react to the finished crop.
 */
package com.selvatec.android.ui.social.uploadContent

class SetCroppedImageUri(val uri:String, val uploadedWidth:String,val uploadedHeight:String): (UploadState) -> UploadState {
    override
    operator fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.ImageCropped ,croppedUri = uri,uploadedWidth = uploadedWidth,uploadedHeight = uploadedHeight)
    }
}
