/*
 * A composable lambda for the refreshable list. It draws ProfileInfo from the profile view model
 * and the relevant creators, and builds new post, flow post and view event handlers
 * around the gallery.
 */
package com.cytalor.profile.profileView.meProfile.views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.profile.composables.ProfileInfo
import app.profile.state.ProfileViewState

/** Content shown inside the refreshable profile list screen. */
internal class RefreshableListContent(
    private val gallery: ProfileGallery,
    private val state: State<ProfileViewState>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(listRefreshableScope: ColumnScope) {
        // ProfileInfo collects the profile state itself; the suggestions row reads the relevant-users
        // state, and new handler objects are made on each recomposition.
        val relevantUsersState by gallery.relevantUsersViewModel.stateWrapper.stateFlow.collectAsStateWithLifecycle()
        ProfileInfo(
            gallery.profileViewModel,
            relevantUsersState.relevantCreatorList,
            PostEventHandler(gallery),
            RalreRixEventHandler(gallery),
            ActionEventHandler(gallery),
        )
    }
}
