/*
 * Collects citizen resources from a flow and folds each one into the view model's state. On
 * success it clears the citizens invalidation flag, stores the page count, maps the citizens and
 * applies a CitizensStateUpdate. Whether the new items replace the list or extend it depends on
 * the page that was requested. On error it clears state, and any other resource kind is
 * ignored.
 */
package com.cytalor.profile.profileView.relevantUsers

import com.selvatec.android.data.domain.relevantUsers.relevantCitizens.DomainRelevantCitizenResponse
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector
import model.RelevantCreatorItem
import mapper.RelevantUserMapper

internal class CitizensResponseCollector(
    private val viewModel: RelevantUsersViewModel,
    private val page: Int,
) : FlowCollector<Resource<DomainRelevantCitizenResponse?>> {

    override suspend fun emit(value: Resource<DomainRelevantCitizenResponse?>) = onResource(value)

    private suspend fun onResource(resource: Resource<DomainRelevantCitizenResponse?>) {
        when (resource) {
            is Resource.Success -> {
                viewModel.preferencesCache.invalidateRelevantCitizens = false
                // Missing data records zero pages rather than failing.
                viewModel.maxPages = resource.data?.pages ?: 0

                val citizens = resource.data?.citizenList?.map(RelevantUserMapper::mapCitizen)
                // Page index 0 starts a fresh list; any later page appends to the list already in
                // state, so 10 existing plus 10 new items give 20.
                val finalRelevantCreatorList: MutableList<RelevantCreatorItem> = if (page == 0) {
                    citizens?.toMutableList() ?: mutableListOf()
                } else {
                    val existing = viewModel.stateWrapper.stateCurrentValue.relevantCitizenList.toMutableList()
                    existing.addAll(citizens ?: emptyList())
                    existing
                }

                viewModel.stateWrapper.updateState(CitizensStateUpdate(finalRelevantCreatorList))
            }

            is Resource.Error -> viewModel.clearState()
            else -> Unit
        }
    }
}
