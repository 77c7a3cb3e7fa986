/*
 * Gets PayPal fees for a country by delegating to the repository's getPaypalFeeUseCase and
 * returning its result.
 */
package com.mirerio.settings.deleteAccount.useCases

import com.mirerio.settings.deleteAccount.repository.IDeleteAccountRepository

class GetPaypalFeesUseCase  (private val deleteRepo: IDeleteAccountRepository) {
    suspend operator fun invoke(country: String) = deleteRepo.getPaypalFeeUseCase(country)
}
