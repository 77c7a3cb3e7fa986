/*
 * Fetches suggested creators for a user through FollowingApi, forwarding the caller's limit,
 * cursor, cache key and network policy, and always adding the version from
 * ApiVersions.SUGGESTED_CREATORS.
 */
package app.following

import app.network.following.FollowingApi
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.network.utils.Resource

class SuggestionsRequest(
    private val following: FollowingApi
) {
    suspend fun getSuggestedCreators(userId: String?, limit: Int, cacheKey: CacheKeyScreensEnum, cursor: String?, networkPolicy: NetworkPolicy): Flow<Resource<SuggestedCreatorsDto>> {
        return following.suggestionCreators(userId, limit, cacheKey, cursor, networkPolicy, ApiVersions.SUGGESTED_CREATORS.version)
    }
}
