/*
 * Fetches a page of a user's followers by passing every argument unchanged to
 * FollowingApi.getFollowers, including cursor, page, page size, cache key and network policy, with
 * no logic of its own.
 */
package app.following

import app.network.following.FollowingApi
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.network.utils.Resource

class FollowersRequest(
    private val following: FollowingApi
) {
    suspend operator fun invoke(userId: String?, cursor: String?, page: Int, pageSize: Int, cacheKey: CacheKeyScreensEnum, networkPolicy: NetworkPolicy): Flow<Resource<SReactionsResponse>> {
        return following.searchFollowersCached(userId, cursor, page, pageSize, cacheKey, networkPolicy)
    }
}
