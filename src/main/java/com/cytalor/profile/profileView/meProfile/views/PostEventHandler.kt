/*
 * Adapts the gallery's flow post action handler to a function that takes a post event and an
 * optional id, and forwards both unchanged.
 */
package com.cytalor.profile.profileView.meProfile.views

import suggestions.SuggestionEvent

internal class PostEventHandler(private val gallery: ProfileGallery) : (SuggestionEvent, String?) -> Unit {
    override fun invoke(event: SuggestionEvent, id: String?) = gallery.onSuggestionEvent(event, id)
}
