/*
 * Loads charity categories for a country under the given network policy by delegating to the
 * repository and returning its result as is.
 */
package com.mirerio.settings.deleteAccount.useCases

import com.mirerio.settings.deleteAccount.repository.IDeleteAccountRepository
import com.selvatec.android.data.NetworkPolicy

class GetCharityCategoriesUseCase (private val deleteRepo: IDeleteAccountRepository) {

    suspend operator fun invoke(country: String,
                                policy: NetworkPolicy)
    = deleteRepo.getCharityCategories(country, policy)
}
