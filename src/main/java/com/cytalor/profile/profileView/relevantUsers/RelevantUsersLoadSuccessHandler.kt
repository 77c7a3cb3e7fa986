/*
 * Handles one page of suggested creators. On success it appends the mapped items to the current
 * suggested list and hands the result to the dedupe reducer. An error clears the state, and
 * loading does nothing.
 */
package com.cytalor.profile.profileView.relevantUsers

import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.network.utils.Resource
import mapper.RelevantUserMapper

internal class RelevantUsersLoadSuccessHandler(
    private val viewModel: RelevantUsersViewModel
) {
    suspend operator fun invoke(resource: Resource<SuggestedCreatorsDto>) {
        when (resource) {
            is Resource.Success -> {
                // Sets the invalidate flag to false before the state is updated.
                viewModel.preferencesCache.invalidateCreatorsSuggestions = false
                val currentList = viewModel.stateWrapper.stateCurrentValue.suggestedCreatorList.toMutableList()
                // Null DTOs and a null page both map to nothing, so an empty page only refreshes
                // the token; for example, 3 shown items plus 2 new ones, one with a repeated id,
                // give 5 here and 4 after dedupe.
                val newItems = resource.data?.data
                    ?.mapNotNull { dto -> dto?.let { RelevantUserMapper.fromSuggestedCreator(it) } }
                    ?: emptyList()
                currentList.addAll(newItems)
                viewModel.stateWrapper.updateState(
                    RelevantUsersDedupeState(currentList, resource)
                )
            }
            is Resource.Loading -> Unit
            is Resource.Error -> viewModel.clearState()
        }
    }
}
