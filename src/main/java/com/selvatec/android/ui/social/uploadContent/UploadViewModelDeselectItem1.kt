/*
 * Reducer that sets the Deselect event and clears the chosen track, keeping the rest of
 * UploadState.
 */
package com.selvatec.android.ui.social.uploadContent

internal object UploadViewModelDeselectItem1 : (UploadState) -> UploadState {

    override fun invoke(previousState: UploadState) = previousState.copy(
        eventNames = UpLoadEvents.Deselect,
        itemSelected = null
    )

}
