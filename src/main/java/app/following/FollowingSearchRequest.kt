/*
 * Searches the accounts a user follows by query, forwarding paging, cache key, user id and network
 * policy unchanged to FollowingApi.searchFollowing.
 */
package app.following

import app.network.following.FollowingApi
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.network.utils.Resource

class FollowingSearchRequest(
    private val following: FollowingApi
) {
    suspend fun searchFollowing(query: String?, page: Int, pageSize: Int, cacheKey: CacheKeyScreensEnum, userId: String?, networkPolicy: NetworkPolicy): Flow<Resource<SReactionsResponse>> {
        return following.searchFollowing(query, page, pageSize, cacheKey, userId, networkPolicy)
    }
}
