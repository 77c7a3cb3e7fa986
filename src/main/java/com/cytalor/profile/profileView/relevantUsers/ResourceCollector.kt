/*
 * Applies each relevant-citizens resource that carries data to the view model: it resets the invalidation flag, then
 * replaces the state with the mapped list, stops loading and marks the list as complete.
 */
package com.cytalor.profile.profileView.relevantUsers

import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.MyRelevantCitizensDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector
import mapper.RelevantUserMapper

class ResourceCollector(private val viewModel: RelevantUsersViewModel) : FlowCollector<Resource<MyRelevantCitizensDto>> {
    override suspend fun emit(value: Resource<MyRelevantCitizensDto>) {
        val data = value.data ?: return
        viewModel.preferencesCache.invalidateRelevantCitizens = false
        // The Resource kind is never checked, so every emission with data ends loading; null
        // citizens give an empty list rather than keeping the old one.
        viewModel.stateWrapper.updateState { state ->
            state.copy(
                eventName = RelevantUsersEvent.Dismiss,
                loading = false,
                relevantCitizenList = data.citizens?.map(RelevantUserMapper::mapCitizen) ?: emptyList(),
                endOfCreatorsReached = true,
            )
        }
    }
}
