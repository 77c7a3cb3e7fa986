/*
 * The payout to PayPal as a flow: it emits once when the backend has taken the payout, and fails
 * with the backend's error otherwise.
 */
package usecases

import com.selvatec.android.data.money.AmountSmallestUnitDto
import kotlinx.coroutines.flow.flow
import repository.PayMeNowRepository

class PayoutUseCase(private val repository: PayMeNowRepository) {
    operator fun invoke(apiVersion: String, amount: AmountSmallestUnitDto) = flow {
        emit(repository.payoutToPaypal(apiVersion, amount))
    }
}
