/*
 * Wraps the gallery's handleProfileAction as a function type so profile view events can be
 * handed over as a callback.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import com.cytalor.profile.profileView.meProfile.views.ProfileViewEvent

class ProfileEventHandler(
    private val gallery: OtherUserProfileGallery
) : (ProfileViewEvent) -> Unit {
    override operator fun invoke(event: ProfileViewEvent) {
        gallery.handleProfileAction(event)
    }
}
