/*
 * Looks up one user's profile by passing the user id, cache key and network policy straight to
 * ProfileRepository.queryProfile.
 */
package app.profile

import app.network.profile.ProfileRepository
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy

class ProfileQueryUseCase(
    private val repository: ProfileRepository
) {
    suspend fun queryProfile(userId: String?, cacheKey: CacheKeyScreensEnum?, networkPolicy: NetworkPolicy?): Value<ProfileQuery> {
        return repository.queryProfile(userId, cacheKey, networkPolicy)
    }
}
