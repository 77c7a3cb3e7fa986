/*
 * Records whether the file was chosen from the cover, and resets the upload event to NONE.
 */
package com.selvatec.android.ui.social.uploadContent

class SetChooseFileFromCoverValue(private val chooseFileFromCover:Boolean): (UploadState) -> UploadState {
    override operator fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.NONE,chooseFileFromCover = chooseFileFromCover)
    }
}
