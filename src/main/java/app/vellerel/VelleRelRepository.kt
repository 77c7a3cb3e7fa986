/*
 * Loads one page of Love Meter posts for a given feed owner by going through the cache repository,
 * which can return a stored response instead of calling the user API. The cache key combines a
 * screen prefix, the owner id, the cursor and the page size. Entries expire after the one-day
 * duration, and the caller's network policy is passed through unchanged.
 */
package app.vellerel

import com.selvatec.android.app.commonCacheServices.ProfilePostsCacheServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.flow.Flow

/**
 * Serves Love Meter posts through the cache, keyed by feed owner, cursor and page size.
 */
class VelleRelRepository(
    private val apiInteractor: ApiInteractor,
    private val cacheService: ProfilePostsCacheServiceImpl,
    private val preferencesInteractor: IPreferencesInteractor,
) : CommentsDataSource {
    override suspend fun loadPosts(
        influencerId: String,
        size: Int,
        cursorId: String,
        policy: NetworkPolicy
    ): Flow<Resource<FeedWithPaginationDto>> {
        return cacheService.fetchFromCacheOrSource(
            key = if (preferencesInteractor.influencerId == influencerId) {
                CacheKeyScreensEnum.VelleRelFeedMe.toString()
            } else {
                CacheKeyScreensEnum.VelleRelFeedOther.toString()
            } + influencerId + cursorId + size,
            expiration = Durations.oneday,
            fetchFunc = {
                apiInteractor.userApiClient.getVelleRelPosts(
                    apiVersion = ApiVersions.LOVE_METER_POST.version,
                    citizenId = influencerId,
                    size = size,
                    continuationToken = cursorId
                )
            },
            policy = policy
        )
    }
}
