/*
 * Runs as a no-argument callback that makes both the relevant-users and the profile view models
 * fetch again, with NetworkPolicy.Network passed to both user loads.
 */
package com.cytalor.profile.profileView.meProfile.views

import com.selvatec.android.data.NetworkPolicy
import app.profile.state.FeedUiEvent

/** Reloads the relevant users and the profile data from the network. */
internal class NetworkRefreshAction(private val gallery: ProfileGallery) : () -> Unit {
    override fun invoke() {
        // A single policy value is shared, so both the creator and citizen loads use the same
        // network policy.
        val policy = NetworkPolicy.Network
        gallery.relevantUsersViewModel.loadRelevantCreators(false, 8, policy, false)
        gallery.relevantUsersViewModel.refreshCitizens(policy)
        // The load flag is reset first, so it is already cleared when the Refresh event is
        // dispatched.
        gallery.profileViewModel.resetLoadFlag()
        gallery.profileViewModel.handleUiEvent(FeedUiEvent.Refresh)
    }
}
