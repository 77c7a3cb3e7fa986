/*
 * Reducer holding one social overview resource, which may be null. Applying it copies the view
 * state, sets the event to SocialOverviewLoaded and overwrites the four social counters.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import app.profile.state.ProfileViewState
import com.selvatec.android.data.social_overview.SocialOverviewMeDto
import com.selvatec.android.network.utils.Resource

internal class SocialOverviewStateUpdate(
    private val resource: Resource<SocialOverviewMeDto>?
)  : (ProfileViewState) -> ProfileViewState {

    override fun invoke(state: ProfileViewState): ProfileViewState {
        return reduce(state)
    }
    private fun reduce (state: ProfileViewState): ProfileViewState {
        // Every counter falls back to 0 when the resource or its data is null, so a null resource
        // yields 0 followers, 0 following, 0 friends and 0 love meter.
        return state.copy(
            EventName = ProfileEvent.SocialOverviewLoaded,
            numberOfFollowers = resource?.data?.followersCount ?: 0L,
            numbersOfFollowing = resource?.data?.followingCount ?: 0L,
            numberOfFriends = resource?.data?.friendsCount ?: 0L,
            numberOfLoves = resource?.data?.velleRelCount ?: 0L,
        )
    }
}
