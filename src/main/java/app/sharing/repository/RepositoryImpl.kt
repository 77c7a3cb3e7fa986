/*
 * Serves Repository from the users API: the unseen-requests count through its five-minute cache
 * (the cached value under the pending-requests key for fetch), and the referral and
 * profile-sharing records sent as they are.
 */
package app.sharing.repository

import com.selvatec.android.app.commonCacheServices.PendingRequestCountCacheServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.utils.Durations
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.ProfileSharingDTO
import com.selvatec.android.data.ReferralLinkDto
import data.Repository

class RepositoryImpl(
    private val api: ApiInteractor,
    private val pendingRequestCountCacheServiceImpl: PendingRequestCountCacheServiceImpl
) : Repository {
    override suspend fun fetch() =
        getUnseenRequests(CacheKeyScreensEnum.UnseenPendingRequests, NetworkPolicy.Cache)

    override suspend fun getUnseenRequests(
        requestTypeKey: CacheKeyScreensEnum?,
        networkCachePolicy: NetworkPolicy?
    ) = pendingRequestCountCacheServiceImpl.fetchFromCacheOrSource(
        key = requestTypeKey.toString(),
        expiration = Durations.fiveMinutes,
        { api.userApiClient.getUnseenRequests() },
        networkCachePolicy ?: NetworkPolicy.Cache
    )

    override suspend fun sendReferralLink(dto: ReferralLinkDto?) {
        dto?.let { api.userApiClient.sendReferralLink(it) }
    }

    override suspend fun sendProfileSharing(dto: ProfileSharingDTO?) {
        dto?.let { api.userApiClient.sendProfileSharing(it) }
    }
}
