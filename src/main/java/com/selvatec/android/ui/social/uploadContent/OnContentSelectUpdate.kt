/*
 * A reducer that copies the chosen Media into UploadState: the Uri string goes into both content
 * and thumbnail, along with type and size, and the event becomes ContentSelected.
 */
package com.selvatec.android.ui.social.uploadContent

class OnContentSelectUpdate(private val item: Media) : (UploadState) -> UploadState {
    override fun invoke(it: UploadState) : UploadState {
        // A missing height or width falls back to the string "100".
        return it.copy(
            contentUri = item.uri.toString(),
            thumbnail = item.uri.toString(),
            contentType = item.type,
            height = item.height?: "100",
            width = item.width?: "100",
            event = UpLoadEvents.ContentSelected,
            mediaObject = item
        )
    }
}
