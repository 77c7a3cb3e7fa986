/*
 * Reads the current value from the relevant-users view model's state wrapper on each call and
 * casts it to RelevantUsersState; a value of any other type makes the cast throw.
 */
package com.cytalor.profile.profileView.meProfile.views

import com.cytalor.profile.profileView.relevantUsers.RelevantUsersState

internal class CurrentRelevantUsersState(
    private val gallery: ProfileGallery,
) : () -> RelevantUsersState {
    override fun invoke(): RelevantUsersState =
        gallery.relevantUsersViewModel.stateWrapper.stateCurrentValue
}
