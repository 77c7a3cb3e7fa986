/*
 * Reads the profile view model's current view state on each call and casts it to ProfileViewState,
 * so a value of another type throws.
 */
package com.cytalor.profile.profileView.meProfile.views

import app.profile.state.ProfileViewState

internal class CurrentVelleRelState(private val gallery: ProfileGallery) : () -> ProfileViewState {
        override fun invoke(): ProfileViewState =
            gallery.profileViewModel.viewState.stateCurrentValue
    }
