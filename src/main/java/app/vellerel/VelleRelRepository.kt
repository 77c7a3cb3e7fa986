/*
 * Loads one page of Love Meter posts for a given feed owner by going through the cache repository,
 * which can return a stored response instead of calling the user API. The cache key combines a
 * screen prefix, the owner id, the cursor and the page number. Entries expire after the one-day
 * duration, and the caller's network policy is passed through unchanged.
 */
package app.vellerel

import app.cache.CacheKeyRepository
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.utils.Durations

/**
 * Serves Love Meter posts through the cache, keyed by feed owner, cursor and page.
 */
class VelleRelRepository(
    private val apiInteractor: ApiInteractor,
    private val cacheService: CacheKeyRepository,
    private val preferencesInteractor: IPreferencesInteractor,
) : CommentsDataSource {
    override suspend fun loadPosts(
        influencerId: String,
        page: Int,
        cursorId: String,
        policy: NetworkPolicy
    ): CacheListResponse<com.selvatec.android.data.EightPostModel> {
        return cacheService.fetchFromCacheOrSource(
            key = if (preferencesInteractor.influencerId == influencerId) {
                CacheKeyScreensEnum.VelleRelFeedMe.toString()
            } else {
                CacheKeyScreensEnum.VelleRelFeedOther.toString()
            } + influencerId + cursorId + page,
            expirationNanos = Durations.oneday,
            fetch = {
                apiInteractor.userApiClient.getVelleRelPosts(
                    version = ApiVersions.LOVE_METER_POST.version,
                    influencerId = influencerId,
                    page = page,
                    currentCursorId = cursorId
                )
            },
            networkPolicy = policy
        )
    }
}
