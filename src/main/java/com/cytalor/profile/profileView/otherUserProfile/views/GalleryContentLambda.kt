/*
 * Builds the profile body as a composable. It draws user info from the card state, and tabs and
 * follow button state from the love meter state. Three handler objects send callbacks back to the
 * gallery.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.calsaro.CalsaRoState
import app.profile.state.ProfileViewState
import calsaro.OtherProfileInfo

// Content of the refreshable list screen.
class GalleryContentLambda(
    private val gallery: OtherUserProfileGallery,
    private val cardState: State<ProfileViewState>,
    private val velleRelState: State<CalsaRoState>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Reading .value inside the composable subscribes it to both states, so a change in either
        // recomposes this call; new handler instances are created on each recomposition.
        OtherProfileInfo(
            viewModel = gallery.profileViewModel,
            relevantCreatorList = gallery.relevantUsersViewModel.stateWrapper.stateCurrentValue.relevantCreatorList,
            calsaRoList = velleRelState.value.items,
            calsaRoCount = velleRelState.value.items.size,
            onSuggestedEvent = PostActionHandler(gallery),
            onRalreRixEvent = RalreRixEventsHandler(gallery),
            onEvent = ProfileEventHandler(gallery)
        )
    }
}
