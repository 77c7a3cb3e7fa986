/*
 * Turns a failed love score update into a visible error toast on the gallery, then clears the
 * follow view model's pending event.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.compose.runtime.State
import app.calsaro.RequestStatus
import kotlinx.coroutines.CoroutineScope

// Shows the error message once and resets the event afterwards.
class ErrorToastCollector(
    private val gallery: OtherUserProfileGallery,
    private val state: State<VelleRelUIState>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only RequestStatus.Error acts here; every other status leaves the gallery untouched.
        if (state.value.updateLoveScoreState == RequestStatus.Error) {
            gallery.showTopToast(true, state.value.message)
            gallery.followViewModel.setEventNone()
        }
    }
}
