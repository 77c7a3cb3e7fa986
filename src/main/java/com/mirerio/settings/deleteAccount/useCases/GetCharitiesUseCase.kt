/*
 * Fetches charities by passing the request and network policy straight to the repository; the
 * result type is whatever getCharities returns.
 */
package com.mirerio.settings.deleteAccount.useCases

import com.mirerio.settings.deleteAccount.repository.IDeleteAccountRepository
import com.selvatec.android.data.CharityRequest
import com.selvatec.android.data.NetworkPolicy

class GetCharitiesUseCase (private val deleteRepo: IDeleteAccountRepository) {

    suspend operator fun invoke(request: CharityRequest, policy: NetworkPolicy) = deleteRepo.getCharities(request, policy)
}
