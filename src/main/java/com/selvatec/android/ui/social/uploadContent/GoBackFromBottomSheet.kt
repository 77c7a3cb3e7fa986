/*
 * Reducer that only marks the upload state with the BottomSheetGoBack event.
 */
package com.selvatec.android.ui.social.uploadContent

internal object GoBackFromBottomSheet : (UploadState) -> UploadState {
    override fun invoke(state: UploadState): UploadState =
        state.copy(eventNames = UpLoadEvents.BottomSheetGoBack)
}
