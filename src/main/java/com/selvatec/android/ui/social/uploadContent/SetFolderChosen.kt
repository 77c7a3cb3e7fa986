/*
 * Records the chosen folder name in the upload state and resets the event to NONE.
 */
package com.selvatec.android.ui.social.uploadContent

class SetFolderChosen(private val folderChosen:String): (UploadState) -> UploadState {
    override
    operator fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.NONE,folderChosen = folderChosen)
    }
}
