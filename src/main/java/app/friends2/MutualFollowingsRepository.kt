/*
 * Fetches one page of a user's mutual followings through the friends cache service, which follows
 * the network policy to return either a cached result or a fresh call to the user API.
 */
package app.friends2

import com.selvatec.android.app.commonCacheServices.FriendsCacheServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.utils.Durations

 class MutualFollowingsRepository(
    private val api: ApiInteractor,
    private val friendsCacheServiceImpl: FriendsCacheServiceImpl
) : MutualFollowingsDataSource {
    /**
     * The cache key joins screen, user id, page and page size with a separator, so each page at
     * each page size is cached separately for one day.
     */
    override suspend fun fetchMutualFollowings(
        userId: String,
        page: Int,
        pageSize: Int,
        cacheKeyScreen: CacheKeyScreensEnum,
        networkPolicy: NetworkPolicy
    ) =
        friendsCacheServiceImpl.fetchFromCacheOrSource("$cacheKeyScreen:$userId:$page:$pageSize", Durations.oneday, {
            api.userApiClient.getMutualFollowingConnections(userId, page, pageSize)
        }, networkPolicy)


}
