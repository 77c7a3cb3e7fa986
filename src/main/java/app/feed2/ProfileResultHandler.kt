/*
 * Consumes each profile-and-overview pair. A null profile resets the view state to unavailable
 * through ProfileUnavailableReducer; otherwise the view model shows the profile together with its
 * overview, which may still be null.
 */
package app.feed2

import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.social_overview.SocialOverviewUserDto

class ProfileResultHandler(
    val outer: OtherProfileViewModel
) : suspend (Pair<UserProfile?, SocialOverviewUserDto?>) -> Unit {

    override suspend fun invoke(result: Pair<UserProfile?, SocialOverviewUserDto?>) {
        if (result.first == null) {
            outer.stateWrapper.updateState(ProfileUnavailableReducer)
        } else {
            result.first?.apply {
                outer.applyUserProfile(
                    this,
                    result.second ?: SocialOverviewUserDto(0L, 0L, 0L, 0L)
                )
            }
        }
    }
}
