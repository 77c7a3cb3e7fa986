/*
 * Returns the current user's social overview by delegating to
 * IProfileRepository.getSocialOverviewMe with the given cache key and network policy.
 */
package app.profile

import com.selvatec.android.app.repositories.meProfile.IProfileRepository
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.social_overview.SocialOverviewMeDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

class ProfileOverviewUseCase(private val repository: IProfileRepository) {

    suspend fun getSocialOverview(cacheKey: CacheKeyScreensEnum, networkPolicy: NetworkPolicy): Flow<Resource<SocialOverviewMeDto>> {
        return repository.getSocialOverviewMe(cacheKey, networkPolicy)
    }
}
