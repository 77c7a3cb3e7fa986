/*
 * Merges a creators resource and a suggestions resource into one state update on the view model.
 * The creators list is built first, and along the way it may record the page count, clear an
 * invalidation flag or clear state on error. Suggestions are then appended to those already in
 * state. State is written only when the suggestions resource succeeds, so a creators result paired
 * with any other suggestions outcome is not stored.
 */
package com.cytalor.profile.profileView.relevantUsers

import com.selvatec.android.data.domain.relevantUsers.relevantCreators.DomainRelevantCreatorResponse
import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.network.utils.Resource
import model.RelevantCreatorItem
import mapper.RelevantUserMapper

internal class CreatorsAndSuggestionsCombiner(
    private val viewModel: RelevantUsersViewModel,
    private val limit: Int,
) {
    suspend operator fun invoke(
        creatorsResource: Resource<DomainRelevantCreatorResponse?>,
        suggestionsResource: Resource<SuggestedCreatorsDto?>,
    ) {
        var endOfCreators = false

        val creators: List<RelevantCreatorItem> = when (creatorsResource) {
            is Resource.Loading -> {
                viewModel.setPages(creatorsResource.data?.pages ?: 0)
                emptyList()
            }

            is Resource.Success -> {
                viewModel.preferencesCache.invalidateRelevantCreators = false

                // The end is judged only for full-size requests: with an increment of 10 and 7
                // items returned, the end is reached, and any other limit leaves the flag false.
                endOfCreators = if (limit == viewModel.ITEM_INCREMENT) {
                    (creatorsResource.data?.creatorList?.size ?: 0) < viewModel.ITEM_INCREMENT
                } else {
                    false
                }

                viewModel.setPages(creatorsResource.data?.pages ?: 0)

                val mapped = creatorsResource.data?.creatorList?.map(RelevantUserMapper::fromDomainCreator)

                // Page index 0 replaces the list, while later pages append to the creators already
                // in state.
                if (viewModel.currentPage == 0) {
                    mapped ?: emptyList()
                } else {
                    val existing = viewModel.stateWrapper.stateCurrentValue.relevantCreatorList.toMutableList()
                    existing.addAll(mapped ?: emptyList())
                    existing
                }
            }

            is Resource.Error -> {
                viewModel.clearState()
                emptyList()
            }

            else -> emptyList()
        }

        // New suggestions pile on top of those already in state, and duplicate ids are removed
        // later inside the state update.
        val suggestions = viewModel.stateWrapper.stateCurrentValue.suggestedCreatorList.toMutableList()
        // An empty token is stored unless the suggestions succeed with a continuation token.
        var token = ""

        when (suggestionsResource) {
            is Resource.Success -> {
                viewModel.preferencesCache.invalidateCreatorsSuggestions = false

                token = suggestionsResource.data?.continuationToken.orEmpty()
                suggestionsResource.data?.data?.takeIf { it.isNotEmpty() }?.let { dtos ->
                    suggestions.addAll(dtos.mapNotNull { dto -> dto?.let(RelevantUserMapper::fromSuggestedCreator) })
                }

                viewModel.stateWrapper.updateState(
                    CreatorsAndSuggestionsStateUpdate(creators, suggestions, token, endOfCreators),
                )
            }

            else -> Unit
        }
    }
}
