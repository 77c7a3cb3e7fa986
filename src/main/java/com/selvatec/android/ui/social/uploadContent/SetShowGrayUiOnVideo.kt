/*
 * Sets whether the gray UI is shown over the video, and resets the event to NONE.
 */
package com.selvatec.android.ui.social.uploadContent

class SetShowGrayUiOnVideo(private val showGrayUIOnVideo:Boolean): (UploadState) -> UploadState {
    override operator fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.NONE, showGrayUIOnVideo = showGrayUIOnVideo)
    }

}
