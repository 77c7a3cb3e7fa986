/*
 * Sets flagGoToImageAddCaption from the constructor value and resets the event to NONE, copying
 * the other upload fields unchanged.
 */
package com.selvatec.android.ui.social.uploadContent

class SetGoBackToImageCaption(private val flagGoToImageAddCaption:Boolean): (UploadState) -> UploadState {
    override
    operator fun invoke(state: UploadState): UploadState {
        return state.copy(eventNames = UpLoadEvents.NONE,flagGoToImageAddCaption = flagGoToImageAddCaption)
    }
}
