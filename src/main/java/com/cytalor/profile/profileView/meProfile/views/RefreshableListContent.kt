/*
 * A composable lambda for the refreshable list. It draws ProfileInfo from the profile view model
 * and the profile in the current state, and builds new post, flow post and view event handlers
 * around the gallery.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.profile.composables.ProfileInfo
import app.profile.state.ProfileViewState

/** Content shown inside the refreshable profile list screen. */
internal class RefreshableListContent(
    private val gallery: ProfileGallery,
    private val state: State<ProfileViewState>,
) : @Composable (g0.g_2) -> Unit {
    @Composable
    override fun invoke(listRefreshableScope: g0.g_2) {
        // Reading state.value inside the composable makes it recompose when the profile state
        // changes, and new handler objects are made on each recomposition.
        ProfileInfo(
            gallery.getProfileViewModelFor(),
            state.value.profile,
            PostEventHandler(gallery),
            RalreRixEventHandler(gallery),
            ActionEventHandler(gallery),
        )
    }
}
