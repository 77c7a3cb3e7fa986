/*
 * Once the bottom sheet closes, sets externalLink and folderChosen back to empty strings and
 * resets the event to NONE.
 */
package com.selvatec.android.ui.social.uploadContent

object SetVariablesAfterBottomSheetDismiss: (UploadState) -> UploadState {
    override
    operator fun invoke(state: UploadState): UploadState {
        return state.copy(externalLink = "", folderChosen = "", eventNames = UpLoadEvents.NONE)
    }
}
