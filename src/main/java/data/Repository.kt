/*
 * The sharing and requests data that the feed's use cases read and send: the pending-requests
 * count (fetched from the cache or the backend), unseen requests by cache key, and the referral
 * and profile-sharing records.
 */
package data

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.CountResponse
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.ProfileSharingDTO
import com.selvatec.android.data.ReferralLinkDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

interface Repository {
    suspend fun fetch(): Flow<Resource<CountResponse>>

    suspend fun getUnseenRequests(
        requestTypeKey: CacheKeyScreensEnum?,
        networkCachePolicy: NetworkPolicy?
    ): Flow<Resource<CountResponse>>

    suspend fun sendReferralLink(dto: ReferralLinkDto?)

    suspend fun sendProfileSharing(dto: ProfileSharingDTO?)
}
