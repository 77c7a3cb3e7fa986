/*
 * Implements the settings repository over the user API client. The PayPal calls are wrapped in
 * flows, the password check goes through a cache service keyed by screen with a one-day duration,
 * and the support ticket call is scheduled with scheduleIOUI.
 */
package com.mirerio.settings.repo

import com.selvatec.android.app.commonCacheServices.IsSetPasswordServiceImpl
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PayPalDto
import com.selvatec.android.data.SupportTicket
import com.selvatec.android.data.passwordDTOs.PasswordAndAccountsDTO
import com.selvatec.android.extension.scheduleIOUI
import com.selvatec.android.utils.Durations
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import io.reactivex.Completable

class SettingsRepoImpl(
    private var apiInteractor: ApiInteractor,
    private var isSetPasswordService: IsSetPasswordServiceImpl
) : ISettingsRepo{

    // Errors are swallowed: the flow simply completes without emitting.
    override suspend fun setPayPalEmail(influencerId: String): Flow<PayPalDto> = flow {
        emit(apiInteractor.userApiClient.setPayPalEmail(influencerId))
    }.catch {  }


    override suspend fun deletePayPalEmail(): Flow<Unit> {
        return flow {
            // The API result is discarded, and Unit is emitted only after the call returns.
            apiInteractor.userApiClient.deletePayPalEmail()
            emit(Unit)
        }.catch {  }
    }

    override suspend fun getIsSetPassword(policy: NetworkPolicy): Flow<Resource<PasswordAndAccountsDTO>> =
        isSetPasswordService.fetchFromCacheOrSource(
            CacheKeyScreensEnum.IsPasswordSet.toString(),
            Durations.oneday,
            {
                apiInteractor.userApiClient.getIsSetPassword()
            }, policy
        )

    override fun sendSupportTicket(ticket: SupportTicket): Completable {
  return apiInteractor.userApiClient.sendSupportTicket(ticket).scheduleIOUI()
    }


}
