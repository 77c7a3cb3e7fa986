/*
 * Success callback for a caption post that applies UpdateCaptionSuccessState to the view model's
 * UI state.
 */
package com.selvatec.android.ui.social.uploadContent

private class UploadCaptionSuccess(private val model: UploadViewModel) : suspend (Unit) -> Unit {
    override suspend operator fun invoke(unit: Unit) {
        model.uistate.updateState(UpdateCaptionSuccessState)
    }
}
