/*
 * Loads one page of a history screen from the payments API: the transaction history for
 * TransactionHistory, the donation history for the other screens. Nothing is kept between calls,
 * so every policy reads the network.
 */
package screen.repository

import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PayoutHistoryResponse
import com.selvatec.android.network.PaymentsApi
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ScreenCacheRepository(private val api: PaymentsApi) {

    fun getScreen(
        screen: CacheKeyScreensEnum,
        page: Int,
        pageSize: Int,
        policy: NetworkPolicy,
    ): Flow<Resource<List<PayoutHistoryResponse?>>> = flow {
        val items = if (screen == CacheKeyScreensEnum.TransactionHistory) {
            api.getEarnedHistory(ApiVersions.TRANSACTION_HISTORY.version, page, pageSize)
        } else {
            api.getDonationHistory(ApiVersions.GIVING_HISTORY.version, page, pageSize)
        }
        emit(Resource.Success(items))
    }
}
