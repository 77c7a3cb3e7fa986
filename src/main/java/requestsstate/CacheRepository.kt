/*
 * The signed-in user's pending friend requests, one page at a time, from the cache or the network
 * by policy, keyed by offset and limit.
 */
package requestsstate

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.service.BaseCacheService
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.FriendRequestListResponse
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.flow.Flow

/**
 * Specialises the base cache service for friend-request responses. parseData turns a stored JSON
 * string back into a FriendRequestListResponse, and getPendingRequests supplies the key, the
 * lifetime and the network call.
 */
class CacheRepository(
    private val apiInteractor: ApiInteractor,
    override val gson: Gson,
    override val dao: CacheKeyDao
) : BaseCacheService<FriendRequestListResponse>(gson, dao) {

    override fun parseData(value: String): FriendRequestListResponse = gson.fromJson(value, FriendRequestListResponse::class.java)

    /**
     * The key is PendingList's string form followed by the offset and the limit with no separator;
     * offset 0 and limit 20 append "020". Entries last half an hour, and the policy decides
     * between the cache and the network.
     */
    suspend fun getPendingRequests(offset: Int, limit: Int, policy: NetworkPolicy): Flow<Resource<FriendRequestListResponse>> =
        fetchFromCacheOrSource(
            "${CacheKeyScreensEnum.PendingList}$offset$limit",
            Durations.halfHour,
            { apiInteractor.userApiClient.getPendingRequests(offset, limit) },
            policy
        )
}
