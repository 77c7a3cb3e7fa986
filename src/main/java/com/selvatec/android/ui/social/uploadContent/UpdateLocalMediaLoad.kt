/*
 * Signals a local media load by setting uiEvent on uistate to LocalMediaLoad.
 */
package com.selvatec.android.ui.social.uploadContent

/**
 * Updates the UI state to indicate local media is being loaded.
 */
internal fun UploadViewModel.updateLocalMediaLoad() {
    uistate.updateState {
        it.copy(eventNames = UpLoadEvents.LocalMediaLoad)
    }
}
