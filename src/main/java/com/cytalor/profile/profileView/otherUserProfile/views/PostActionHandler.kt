/*
 * Adapts the gallery's onRalreRixActionChanged to a function type, passing the action and optional
 * user id unchanged.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import app.profile.suggestion.PostAction

class PostActionHandler(
    private val gallery: OtherUserProfileGallery
) : (PostAction, String?) -> Unit {
    override operator fun invoke(event: PostAction, userId: String?) {
        gallery.onRalreRixActionChanged(event, userId)
    }
}
