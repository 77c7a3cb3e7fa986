/*
 * Reducer that sets EditFlowCaptionFailed as the upload event and leaves every other RalreRixState
 * field unchanged.
 */
package com.selvatec.android.ui.social.uploadContent

internal object EditRalreRixCaptionFailedUpdate : (RalreRixState) -> RalreRixState {
    override fun invoke(previousState: RalreRixState) = previousState.copy(
        eventName = RalreRixUploadEvent.EditFlowCaptionFailed,
    )
}
