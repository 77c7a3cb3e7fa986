/*
 * Searches a user's followers by query, passing page and page size straight to FollowingApi
 * without cache or network-policy options.
 */
package app.following

import app.network.following.FollowingApi

class FollowerSearchRequest(
    private val following: FollowingApi
) {
    suspend fun searchFollowers(userId: String?, query: String?, page: Int, pageSize: Int): Value<PaginationResult<Follower>> {
        return following.searchFollowers(userId, query, page, pageSize)
    }
}
