/*
 * Callback that routes flow post events to the gallery.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents

class RalreRixEventsHandler(
    private val gallery: OtherUserProfileGallery
) : (RalreRixEvents) -> Unit {
    override operator fun invoke(event: RalreRixEvents) {
        // Share events first record the post id on the profile view model; every event, share
        // included, still reaches actOnEvent.
        if (event is RalreRixEvents.ShareRalreRix) {
            gallery.profileViewModel.setSharedRalreRix(event.id)
        }
        gallery.actOnEvent(event)
    }
}
