/*
 * Opens the gallery's single-post view with the stored flag, but only when it was constructed with
 * resumed set to false.
 */
package com.cytalor.profile.profileView.meProfile.views

internal class ConditionalRefresh(
        private val resumed: Boolean,
        private val gallery: ProfileGallery,
        private val showSingle: Boolean
    ) : () -> Unit {
        override fun invoke() {
            if (!resumed) gallery.openSinglePost(showSingle)
        }
    }
