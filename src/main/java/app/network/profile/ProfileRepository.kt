/*
 * Another user's profile and social overview, by id or by username, through the screen's cache
 * key and the network policy (implemented by UserProfileRepositoryImpl).
 */
package app.network.profile

import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.social_overview.SocialOverviewUserDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    suspend fun getFriendProfileByUsername(username: String, screen: CacheKeyScreensEnum, networkPolicy: NetworkPolicy): Flow<Resource<UserProfile>>
    suspend fun getSocialOverviewUser(username: String, screen: CacheKeyScreensEnum, networkPolicy: NetworkPolicy): Flow<Resource<SocialOverviewUserDto>>
    suspend fun getFriendProfile(username: String, screen: CacheKeyScreensEnum, networkPolicy: NetworkPolicy): Flow<Resource<UserProfile>>
}
