/*
 * Reads the feed view model's current view state afresh on every call, so each call returns a
 * snapshot rather than a stream.
 */
package com.cytalor.profile.profileView.meProfile.views

import app.profile.state.ProfileViewState

internal class CurrentStateProvider(private val feed: ProfileFeed) : () -> ProfileViewState {
    override fun invoke(): ProfileViewState = feed.viewModelOf.viewState.stateCurrentValue
}
