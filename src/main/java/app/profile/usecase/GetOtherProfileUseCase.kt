/*
 * Loads another citizen's profile through ProfileRepository.getFriendProfile under the
 * OtherProfileData cache key, returning the last answer (the network's under the Network policy).
 */
package app.profile.usecase

import app.network.profile.ProfileRepository
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.last

class GetOtherProfileUseCase(private val repository: ProfileRepository) {
    suspend operator fun invoke(userId: String, networkPolicy: NetworkPolicy): UserProfile =
        repository.getFriendProfile(userId, CacheKeyScreensEnum.OtherProfileData, networkPolicy)
            .filter { it !is Resource.Loading }.last().let { it.data ?: throw (it.error ?: IllegalStateException(userId)) }

    // Every answer of the profile request (cache, then network) under the given screen's key.
    suspend fun getOtherProfile(userId: String, screen: CacheKeyScreensEnum, networkPolicy: NetworkPolicy): Flow<Resource<UserProfile>> =
        repository.getFriendProfile(userId, screen, networkPolicy)
}
