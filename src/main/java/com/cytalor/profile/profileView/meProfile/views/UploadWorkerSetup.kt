/*
 * Sets up a pending upload when it was constructed with resumed false: it reads the profile view
 * model's current state and hands that state's latest upload attempt to the upload container.
 */
package com.cytalor.profile.profileView.meProfile.views

import app.profile.state.ProfileViewState

internal class UploadWorkerSetup(
        private val resumed: Boolean,
        private val gallery: ProfileGallery
    ) : () -> Unit {
        override fun invoke() {
            if (!resumed) {
                val state = gallery.profileViewModel.viewState.stateCurrentValue
                val post = state.latestUploadTry
                // A null latest attempt means there is nothing to upload, so no worker is set up.
                if (post != null) {
                    gallery.binding.uploadContainerComponent.setUpWorkerForUpload(post)
                }
            }
        }
    }
