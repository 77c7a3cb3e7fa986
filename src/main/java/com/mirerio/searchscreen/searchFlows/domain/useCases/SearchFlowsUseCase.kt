/*
 * Forwards a flow search straight to the injected SearchFlowsRepo, so callers depend on this use
 * case instead.
 */
package com.mirerio.searchscreen.searchFlows.domain.useCases

import com.mirerio.searchscreen.searchFlows.domain.SearchFlowsRepo
import com.mirerio.searchscreen.searchFlows.domain.models.DomainSearchedFlows

class SearchFlowsUseCase(private val searchFlowsRepo: SearchFlowsRepo) {

    /**
     * The operator form allows calls like useCase(keyword, token); arguments and result pass
     * through unchanged and repository exceptions propagate.
     */
    suspend operator fun invoke(keyword: String, continuationToken: String): DomainSearchedFlows =
        searchFlowsRepo.searchFlows(keyword, continuationToken)
}
