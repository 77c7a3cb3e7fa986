/*
 * Turns a loaded profile resource into a flow of profile-and-overview pairs. When the resource
 * holds a profile, it queries that profile's social overview through the view model's profile
 * query use case, using the other-user screen cache key and the given network policy. Otherwise it
 * returns the supplied overview with no profile.
 */
package app.feed2

import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.social_overview.SocialOverviewUserDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ProfilePostsTransform(
    val outer: OtherProfileViewModel,
    val policy: NetworkPolicy,
    val dto: SocialOverviewUserDto
) : suspend (Resource<UserProfile>) -> Flow<Pair<UserProfile?, SocialOverviewUserDto?>> {

    override suspend fun invoke(resource: Resource<UserProfile>): Flow<Pair<UserProfile?, SocialOverviewUserDto?>> {
        // Without profile data only the given overview is passed on
        if (resource.data == null) {
            // This one-element flow carries a null first value, which ProfileResultHandler treats
            // as an unavailable profile.
            return flowOf(
                Pair(
                    null,
                    dto
                )
            )
        }

        val flow = outer.socialOverviewUserUseCase.queryProfile(
            resource.data?.id ?: "",
            CacheKeyScreensEnum.SocialOverviewOtherUser,
            policy
        )
        // Each loaded overview is paired with the profile it belongs to
        return flow.map { overview ->
            Pair(resource.data, overview)
        }
    }
}
