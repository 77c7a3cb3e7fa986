/*
 * Returns the current user's social overview by delegating to
 * IProfileRepository.getSocialOverviewMe with the given cache key and network policy.
 */
package app.profile

import com.selvatec.android.app.repositories.meProfile.IProfileRepository
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy

class ProfileOverviewUseCase(private val repository: IProfileRepository) {

    suspend fun getSocialOverview(cacheKey: CacheKeyScreensEnum?, networkPolicy: NetworkPolicy?): Value<SocialOverview> {
        return repository.getSocialOverviewMe(cacheKey, networkPolicy)
    }
}
