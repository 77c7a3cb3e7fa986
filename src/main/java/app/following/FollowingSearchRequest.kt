/*
 * Searches the accounts a user follows by query, forwarding paging, cache key, user id and network
 * policy unchanged to FollowingApi.searchFollowing.
 */
package app.following

import app.network.following.FollowingApi
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy

class FollowingSearchRequest(
    private val following: FollowingApi
) {
    suspend fun searchFollowing(query: String?, page: Int, pageSize: Int, cacheKey: CacheKeyScreensEnum?, userId: String?, networkPolicy: NetworkPolicy?): Value<PaginationResult<Following>> {
        return following.searchFollowing(query, page, pageSize, cacheKey, userId, networkPolicy)
    }
}
