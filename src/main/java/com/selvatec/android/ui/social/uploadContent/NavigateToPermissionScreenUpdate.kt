/*
 * A stateless reducer that copies UploadState, changing only its event to the intermediate-screen
 * navigation event.
 */
package com.selvatec.android.ui.social.uploadContent

object  NavigateToPermissionScreenUpdate : (UploadState) -> UploadState {
    override fun invoke(state: UploadState) : UploadState {
        return state.copy(
            eventNames = UpLoadEvents.NavigateToIntermeediateScreen
        )
    }
}
