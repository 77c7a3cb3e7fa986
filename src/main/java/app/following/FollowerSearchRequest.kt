/*
 * Searches a user's followers by query, passing page and page size straight to FollowingApi
 * without cache or network-policy options.
 */
package app.following

import app.network.following.FollowingApi
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.data.socialUser.SReactionsResponse

class FollowerSearchRequest(
    private val following: FollowingApi
) {
    suspend operator fun invoke(userId: String?, query: String?, page: Int, pageSize: Int): Flow<SReactionsResponse?> {
        return following.searchFollowers(userId, query, page, pageSize)
    }
}
