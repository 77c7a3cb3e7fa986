/*
 * Reducer that stores the chosen post privacy and raises the UpdatePrivacy event on the upload
 * state.
 */
package com.selvatec.android.ui.social.uploadContent

internal class EditPrivacyUpdate(
    private val privacy: TypeOfPost,
) : (UploadState) -> UploadState {
    override fun invoke(state: UploadState) =
        state.copy(eventNames = UpLoadEvents.UpdatePrivacy, postPrivacy = privacy)
}
