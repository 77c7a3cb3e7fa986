/*
 * Turns a failed love score update into a visible error toast on the gallery, then clears the
 * follow view model's pending event.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.compose.runtime.State
import app.calsaro.CalsaRoState
import com.cytalor.profile.profileView.otherUserProfile.OtherUserProfileView
import kotlinx.coroutines.CoroutineScope

// Shows the error message once and resets the event afterwards.
class ErrorToastCollector(
    private val gallery: OtherUserProfileGallery,
    private val state: State<CalsaRoState>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only an error message acts here; an empty one leaves the gallery untouched.
        if (state.value.errorMessage.isNotEmpty()) {
            (gallery.requireActivity() as OtherUserProfileView).showTopToast(true, state.value.errorMessage)
            gallery.followViewModel.setEventNone()
        }
    }
}
