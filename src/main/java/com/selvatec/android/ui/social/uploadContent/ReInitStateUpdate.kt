/*
 * A reducer that ignores the current state and returns a fresh default UploadState.
 */
package com.selvatec.android.ui.social.uploadContent

object ReInitStateUpdate : (UploadState) -> UploadState {
    override fun invoke(state: UploadState) : UploadState {
        return UploadState()
    }

}
