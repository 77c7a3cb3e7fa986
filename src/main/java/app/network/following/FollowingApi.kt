/*
 * Following, followers and suggested creators, cached per screen, id, page and count (implemented
 * by SocialSearchRepositoryImpl).
 */
package app.network.following

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Every call except searchFollowers takes a cache-key screen and a network policy and wraps
 * results in Resource.
 */
interface FollowingApi {
    /**
     * Like searchFollowers, this leaves the first parameter nullable.
     */
    suspend fun searchFollowing(username: String?, page: Int, count: Int, screen: CacheKeyScreensEnum, uniqueID: String?, networkPolicy: NetworkPolicy): Flow<Resource<SReactionsResponse>>
    suspend fun searchFollowersCached(username: String?, search: String?, page: Int, count: Int, screen: CacheKeyScreensEnum, networkPolicy: NetworkPolicy): Flow<Resource<SReactionsResponse>>
    /**
     * No screen or policy parameter, and results are plain nullable responses rather than
     * Resource.
     */
    suspend fun searchFollowers(username: String?, query: String?, page: Int, count: Int): Flow<SReactionsResponse?>
    /**
     * This one alone also takes the signed-in user's username.
     */
    suspend fun suggestionCreators(search: String?, count: Int, screen: CacheKeyScreensEnum, uniqueID: String?, networkPolicy: NetworkPolicy, authUsername: String): Flow<Resource<SuggestedCreatorsDto>>
}
