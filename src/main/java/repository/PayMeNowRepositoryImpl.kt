/*
 * Implements PayMeNowRepository by passing each call unchanged to the injected interactor's user
 * API client, which fetches the PayPal fees or makes the payout.
 */
package repository

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.money.AmountSmallestUnitDto

class PayMeNowRepositoryImpl(private val apiInteractor: ApiInteractor) : PayMeNowRepository {
    override suspend fun getPaypalFees(country: String) = apiInteractor.userApiClient.getPaypalFees(country)

    override suspend fun payoutToPaypal(apiVersion: String, amount: AmountSmallestUnitDto) =
        apiInteractor.userApiClient.payoutToPaypal(apiVersion, amount)
}
