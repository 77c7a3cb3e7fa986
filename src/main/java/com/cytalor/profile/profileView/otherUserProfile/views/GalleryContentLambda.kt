/*
 * Builds the profile body as a composable. It draws user info from the card state, and tabs and
 * follow button state from the love meter state. Three handler objects send callbacks back to the
 * gallery.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import calsaro.OtherProfileInfo

// Content of the refreshable list screen.
class GalleryContentLambda(
    private val gallery: OtherUserProfileGallery,
    private val cardState: State<CardUIState>,
    private val velleRelState: State<VelleRelUIState>
) {
    @Composable
    operator fun invoke(scope: g0.g_2) {
        // Reading .value inside the composable subscribes it to both states, so a change in either
        // recomposes this call; new handler instances are created on each recomposition.
        OtherProfileInfo(
            profileViewModel = gallery.profileViewModel,
            userProfileInfo = cardState.value.userInfo,
            profileTabItems = velleRelState.value.profileTabs,
            followBtnState = velleRelState.value.followBtnState,
            onActionChanged = PostActionHandler(gallery),
            onEvent = RalreRixEventsHandler(gallery),
            profileEvents = ProfileEventHandler(gallery)
        )
    }
}
