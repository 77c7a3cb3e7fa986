/*
 * Stateless reducer that copies the upload state and changes only its event, to a
 * bottom-sheet-close signal.
 */
package com.selvatec.android.ui.social.uploadContent

internal object CloseBottomSheetStateAction :
    (UploadState) -> UploadState {

    //region invoke
    override fun invoke(state: UploadState): UploadState {
        return state.copy(
            eventNames = UpLoadEvents.BottomSheetClose
        )
    }
    //endregion

}
