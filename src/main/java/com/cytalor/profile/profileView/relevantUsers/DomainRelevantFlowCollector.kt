/*
 * Collects pairs of domain creators and citizens resources. On every emission it writes both lists
 * to the view model's state through DomainRelevantListsStateUpdate.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlinx.coroutines.flow.FlowCollector
import com.selvatec.android.data.domain.relevantUsers.relevantCitizens.DomainRelevantCitizenResponse
import com.selvatec.android.data.domain.relevantUsers.relevantCreators.DomainRelevantCreatorResponse
import com.selvatec.android.network.utils.Resource

private class DomainRelevantFlowCollector(
    private val viewModel: RelevantUsersViewModel
) : FlowCollector<Pair<Resource<DomainRelevantCreatorResponse?>, Resource<DomainRelevantCitizenResponse?>>> {

    override suspend fun emit(value: Pair<Resource<DomainRelevantCreatorResponse?>, Resource<DomainRelevantCitizenResponse?>>) {
        // Loading keeps any data it carries, so lists can still show while fetching. An error
        // gives null, which the update maps to an empty list.
        val creatorList = when (val creatorsResource = value.first) {
            is Resource.Success -> creatorsResource.data?.creatorList
            is Resource.Loading -> creatorsResource.data?.creatorList
            is Resource.Error -> null
            else -> emptyList()
        }

        // Citizens follow the same rule, so an error on one side empties only that side's list.
        val citizenList = when (val citizensResource = value.second) {
            is Resource.Success -> citizensResource.data?.citizenList
            is Resource.Loading -> citizensResource.data?.citizenList
            is Resource.Error -> null
            else -> emptyList()
        }

        viewModel.stateWrapper.updateState(
            DomainRelevantListsStateUpdate(
                creators = creatorList,
                citizens = citizenList,
            )
        )
    }
}
