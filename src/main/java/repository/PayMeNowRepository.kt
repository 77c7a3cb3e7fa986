/*
 * Pay me now's backend calls: the PayPal fees for a currency's country and the payout to PayPal.
 */
package repository

import com.selvatec.android.data.PaypalFees
import com.selvatec.android.data.money.AmountSmallestUnitDto

interface PayMeNowRepository {
    suspend fun getPaypalFees(country: String): PaypalFees
    suspend fun payoutToPaypal(apiVersion: String, amount: AmountSmallestUnitDto)
}
