/*
 * Reducer that only marks the upload state with the GoBackFromUpdateCaption event.
 */
package com.selvatec.android.ui.social.uploadContent

internal object GoBackFromUpdate : (UploadState) -> UploadState {
    override fun invoke(state: UploadState): UploadState =
        state.copy(eventNames = UpLoadEvents.GoBackFromUpdateCaption)
}
