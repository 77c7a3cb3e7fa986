/*
 * Forwards each profile view event to the gallery's handleViewEventFor.
 */
package com.cytalor.profile.profileView.meProfile.views

internal class ActionEventHandler(private val gallery: ProfileGallery) : (ProfileViewEvent) -> Unit {
    override fun invoke(event: ProfileViewEvent) = gallery.handleViewEvent(event)
}
