/*
 * Reducer that copies the upload state and sets only the event that closes the cover-image bottom
 * sheet.
 */
package com.selvatec.android.ui.social.uploadContent

internal object CloseCoverImageBottomSheetStateAction:
    (UploadState) -> UploadState{

    //region invoke
    override fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.CloseCoverImageBottomSheet)
    }
    //endregion

}
