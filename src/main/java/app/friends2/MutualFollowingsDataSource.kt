/*
 * One page of the followings a user shares with the signed-in user, by the screen's cache key and
 * the network policy (implemented by MutualFollowingsRepository).
 */
package app.friends2

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

interface MutualFollowingsDataSource {
    suspend fun fetchMutualFollowings(
        userId: String,
        page: Int,
        pageSize: Int,
        cacheKeyScreen: CacheKeyScreensEnum,
        networkPolicy: NetworkPolicy
    ): Flow<Resource<SReactionsResponse>>
}
