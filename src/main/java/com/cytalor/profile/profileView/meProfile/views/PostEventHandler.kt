/*
 * Adapts the gallery's flow post action handler to a function that takes a post event and an
 * optional id, and forwards both unchanged.
 */
package com.cytalor.profile.profileView.meProfile.views

import postevents.PostEvent

internal class PostEventHandler(private val gallery: ProfileGallery) : (PostEvent, String?) -> Unit {
    override fun invoke(event: PostEvent, id: String?) = gallery.handleRalreRixActionFor(event, id)
}
