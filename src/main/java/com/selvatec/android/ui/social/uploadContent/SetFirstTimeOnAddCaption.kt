/*
 * Sets the first-time-on-add-caption flag and the gray video UI flag in a single copy, and resets
 * the event to NONE.
 */
package com.selvatec.android.ui.social.uploadContent

class SetFirstTimeOnAddCaption(private val firstTimeOnAddCaption:Boolean,private val showGrayUIOnVideo:Boolean): (UploadState) -> UploadState {
    override operator fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.NONE,firstTimeOnAddCaption = firstTimeOnAddCaption, showGrayUIOnVideo = showGrayUIOnVideo)
    }

}
