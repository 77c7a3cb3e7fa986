/*
 * Retry callback that reloads every data source behind the gallery in one call, in a fixed order.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import app.profile.state.OtherProfileEvent
import com.selvatec.android.data.NetworkPolicy

class RefreshOnRetryAction(
    private val gallery: OtherUserProfileGallery
) : () -> Unit {
    override operator fun invoke() {
        gallery.relevantUsersViewModel.loadRelevantCreators(true, 8, NetworkPolicy.Network, false)
        gallery.profileViewModel.loadProfile(NetworkPolicy.Network)
        gallery.followViewModel.reload()
        // The Refresh feed event is sent only after the creators, profile and follow reloads have
        // been requested.
        gallery.profileViewModel.handleEvent(OtherProfileEvent.Refresh)
    }
}
