/*
 * Asks the repository for the PayPal fees of the given country.
 */
package usecases

import repository.PayMeNowRepository

class PaypalFeesUseCase(private val repository: PayMeNowRepository) {
    suspend operator fun invoke(country: String) = repository.getPaypalFees(country)
}
