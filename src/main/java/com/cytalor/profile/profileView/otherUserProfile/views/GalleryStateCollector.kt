/*
 * Forwards profile card state from a coroutine collection step to the gallery.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.compose.runtime.State
import app.profile.state.ProfileViewState
import kotlinx.coroutines.CoroutineScope

// Hands the latest collected profile state to the gallery.
class GalleryStateCollector(
    private val gallery: OtherUserProfileGallery,
    private val state: State<ProfileViewState>
) {
    /**
     * Reads state.value at call time, so each run passes the current ProfileViewState rather than one
     * captured earlier.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        gallery.handleProfileState(state.value)
    }
}
