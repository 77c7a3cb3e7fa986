/*
 * A reducer that copies the chosen Media into UploadState: the Uri string goes into both content
 * and thumbnail, along with type and size, and the event becomes ContentSelected.
 */
package com.selvatec.android.ui.social.uploadContent

class OnContentSelectUpdate(private val item: Media) : (UploadState) -> UploadState {
    override fun invoke(state: UploadState) : UploadState {
        // A missing height or width falls back to the string "100".
        return state.copy(
            uri = item.uri.toString(),
            uriBeforeCrop = item.uri.toString(),
            type = item.type,
            uploadedHeight = item.height?: "100",
            uploadedWidth = item.width?: "100",
            eventNames = UpLoadEvents.ContentSelected,
            itemSelected = item
        )
    }
}
