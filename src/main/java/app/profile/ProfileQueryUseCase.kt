/*
 * Looks up one user's profile by passing the user id, cache key and network policy straight to
 * ProfileRepository.queryProfile.
 */
package app.profile

import app.network.profile.ProfileRepository
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.social_overview.SocialOverviewUserDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map

class ProfileQueryUseCase(
    private val repository: ProfileRepository
) {
    // Another citizen's social overview (counts), the last answer (under the Network policy, the network's).
    suspend operator fun invoke(userId: String, networkPolicy: NetworkPolicy): SocialOverviewUserDto =
        repository.getSocialOverviewUser(userId, CacheKeyScreensEnum.SocialOverviewOtherUser, networkPolicy)
            .filter { it !is Resource.Loading }.last().let { it.data ?: throw (it.error ?: IllegalStateException(userId)) }

    // The overview of each answer that is not a loading step (null when an answer carries none).
    suspend fun queryProfile(userId: String, screen: CacheKeyScreensEnum, networkPolicy: NetworkPolicy): Flow<SocialOverviewUserDto?> =
        repository.getSocialOverviewUser(userId, screen, networkPolicy).filter { it !is Resource.Loading }.map { it.data }
}
