/*
 * Reducer that copies the upload state with its event set to UpdateCaptionSuccess. All other
 * fields stay unchanged.
 */
package com.selvatec.android.ui.social.uploadContent

internal object UpdateCaptionSuccessState : (UploadState) -> UploadState {
    override fun invoke(state: UploadState): UploadState {
        return state.copy(
            eventNames = UpLoadEvents.UpdateCaptionSuccess,
        )
    }
}
