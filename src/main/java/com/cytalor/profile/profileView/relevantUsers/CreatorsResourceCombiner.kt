/*
 * Turns a creators resource and a suggestions resource into one CreatorsStateUpdate for the
 * relevant-users view model. Success on either side clears its matching invalidate flag in
 * preferencesCache. An error on the creators side calls clearState and gives an empty creator
 * list. State is written only when suggestions succeed, so a creators result paired with loading
 * or failed suggestions is never applied.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem
import mapper.RelevantUserMapper
import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.MyRelevantCreatorsDto
import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.network.utils.Resource

private suspend fun RelevantUsersViewModel.combineCreatorResources(
    creatorsResource: Resource<MyRelevantCreatorsDto>,
    suggestionsResource: Resource<SuggestedCreatorsDto>,
) {
    val defaultEmptyList = emptyList<RelevantCreatorItem>()

    val relevantList = when(creatorsResource) {
            is Resource.Success -> {
                preferencesCache.invalidateRelevantCreators = false
                (creatorsResource.data?.citizens ?: emptyList()).map { user ->
                    RelevantUserMapper.fromDomainCreator(user)
                }
            }
            is Resource.Loading -> defaultEmptyList
            is Resource.Error -> {
                clearState()

                defaultEmptyList
            }
            else -> defaultEmptyList
        }

    // New suggestions are appended to those already in state, so pages add up: two held plus three
    // fetched gives five.
    val relevantSuggestion = stateWrapper.stateCurrentValue.suggestedCreatorList.toMutableList()
    var nextToken = ""
    when(suggestionsResource) {
        is Resource.Success -> {
            preferencesCache.invalidateCreatorsSuggestions = false

            // A missing data object or token leaves the token as an empty string.
            nextToken = suggestionsResource.data?.continuationToken ?: ""
            if (!suggestionsResource.data?.data.isNullOrEmpty()) {
                // Null entries are dropped by mapNotNull before mapping.
                relevantSuggestion.addAll(suggestionsResource.data?.data?.mapNotNull { relevantUser ->
                    relevantUser?.let {
                        RelevantUserMapper.fromSuggestedCreator(relevantUser)
                    }
                } ?: defaultEmptyList)
            }

            // The state is only updated once the suggestions have loaded.
            stateWrapper.updateState(
                CreatorsStateUpdate(
                    creators = relevantList,
                    suggestions = relevantSuggestion,
                    token = nextToken,
                    endOfCreators = true
                )
            )
        }
        is Resource.Loading -> {}
        is Resource.Error -> {}
        else -> {}
    }
}
