/*
 * Implements flow search by calling the user API client with the keyword, the search-flows API
 * version from ApiVersions and a continuation token, then mapping the network response into the
 * domain model.
 */
package com.mirerio.searchscreen.searchFlows.data

import com.mirerio.searchscreen.searchFlows.data.mappers.toDomainSearchedFlows
import com.mirerio.searchscreen.searchFlows.domain.SearchFlowsRepo
import com.mirerio.searchscreen.searchFlows.domain.models.DomainSearchedFlows
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions

class SearchFlowsRepoImpl(private val apiInteractor: ApiInteractor) : SearchFlowsRepo {
    override suspend fun searchFlows(keyword: String, continuationToken: String): DomainSearchedFlows {
        val version = ApiVersions.SEARCH_FLOWS.version
        val response = apiInteractor.userApiClient.searchFlows(keyword, version, continuationToken)
        // Callers only ever receive the domain model.
        return response.toDomainSearchedFlows()
    }
}
