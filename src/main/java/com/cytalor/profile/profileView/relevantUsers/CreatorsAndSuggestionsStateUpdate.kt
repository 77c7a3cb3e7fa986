/*
 * State reducer that installs the given creators list, suggestions, continuation token and
 * end-of-creators flag, sets the Follow event and clears loading.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class CreatorsAndSuggestionsStateUpdate(
    private val creators: List<RelevantCreatorItem>,
    private val suggestions: List<RelevantCreatorItem>,
    private val token: String,
    private val endOfCreators: Boolean,
) : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState {
        // keep only the first suggestion for each id
        val seen = hashSetOf<String>()
        // HashSet.add returns false for an id it has already seen, so later duplicates are dropped
        // and order is kept; ids a, b, a become a, b.
        val deduped = suggestions.filter { seen.add(it.id) }
        return state.copy(
            eventName = RelevantUsersEvent.Follow,
            relevantCreatorList = creators,
            suggestedCreatorList = deduped,
            continuationTokenSuggestedCreators = token,
            endOfCreatorsReached = endOfCreators,
            loading = false,
        )
    }
}
