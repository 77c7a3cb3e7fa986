/*
 * Flow collector that turns each pair of creators and citizens resources into one
 * RelevantListsStateUpdate on the view model's state. It writes on every emission, loading ones
 * included.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlinx.coroutines.flow.FlowCollector
import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.MyRelevantCitizensDto
import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.MyRelevantCreatorsDto
import com.selvatec.android.network.utils.Resource

private class CitizensFlowCollector(
    private val viewModel: RelevantUsersViewModel
) : FlowCollector<Pair<Resource<MyRelevantCreatorsDto>, Resource<MyRelevantCitizensDto>>> {

    override suspend fun emit(value: Pair<Resource<MyRelevantCreatorsDto>, Resource<MyRelevantCitizensDto>>) {
        // Success and loading both pass their data through. An error yields null, which the update
        // turns into an empty list, and any other case gives empty directly.
        val creatorList = when (val creatorsResource = value.first) {
            is Resource.Success -> creatorsResource.data?.citizens
            is Resource.Loading -> creatorsResource.data?.citizens
            is Resource.Error -> null
            else -> emptyList()
        }

        // Citizens ignore the resource kind and read data from every case, with null falling back
        // to an empty list.
        val citizenList = when (val citizensResource = value.second) {
            is Resource.Success -> citizensResource.data?.citizens
            else -> citizensResource.data?.citizens
        } ?: emptyList()

        viewModel.stateWrapper.updateState(
            RelevantListsStateUpdate(
                creators = creatorList,
                citizens = citizenList,
            )
        )
    }
}
