/*
 * Reducer that copies the upload state, changing only its event to CameraSelection.
 */
package com.selvatec.android.ui.social.uploadContent

object CameraSelectionState : (UploadState) -> UploadState {
    override fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.CameraSelection)
    }
}
