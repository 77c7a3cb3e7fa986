/*
 * Reducer that copies the upload state, changing only its event to BottomSheetClose.
 */
package com.selvatec.android.ui.social.uploadContent

object StopUploadProcessState : (UploadState) -> UploadState {
    override fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.BottomSheetClose)
    }
}
