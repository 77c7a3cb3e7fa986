/*
 * Adapts the gallery's handleRelevantUserAction (a relevant creator's or citizen's card action) to
 * a function type, passing the action and optional user id unchanged.
 */
package com.cytalor.profile.profileView.otherUserProfile.views

import suggestions.SuggestionEvent

class PostActionHandler(
    private val gallery: OtherUserProfileGallery
) : (SuggestionEvent, String?) -> Unit {
    override operator fun invoke(event: SuggestionEvent, userId: String?) {
        gallery.handleRelevantUserAction(event, userId)
    }
}
