/*
 * Applies a chosen thumbnail: it stores the URI as a string along with its type, sets
 * customThumbnail to true, and raises BottomSheetCloseThumbnail.
 */
package com.selvatec.android.ui.social.uploadContent

import android.net.Uri

class SetThumbnail(private val thumbUri:Uri, private val type:String): (UploadState) -> UploadState {
    override operator fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.BottomSheetCloseThumbnail,thumbUri = thumbUri.toString(), thumbType = type, hasCustomCover = true)
    }
}
