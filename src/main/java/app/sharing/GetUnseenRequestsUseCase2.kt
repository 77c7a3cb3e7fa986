/*
 * Passes a screen cache key and network policy, either possibly null, unchanged to the
 * repository's unseen-requests query.
 */
package app.sharing

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import data.Repository

class GetUnseenRequestsUseCase2(private val repository: Repository) {
    suspend fun getUnseenRequests(
        requestTypeKey: CacheKeyScreensEnum?,
        networkCachePolicy: NetworkPolicy?
    ) =
        repository.getUnseenRequests(requestTypeKey, networkCachePolicy)
}
