/*
 * Reducer that copies the upload state and sets only the event that closes the edit-flow bottom
 * sheet.
 */
package com.selvatec.android.ui.social.uploadContent

internal object CloseEditFlowBottomSheetStateAction:
    (UploadState) -> UploadState{

    //region invoke
    override fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.EditFlowBottomSheetClose)
    }
    //endregion

}
