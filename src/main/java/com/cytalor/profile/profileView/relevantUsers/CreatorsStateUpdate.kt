/*
 * State reducer that writes the creators into myRelevantCreatorList along with the suggestions,
 * continuation token and end-of-creators flag. It sets the Follow event and clears loading, and
 * relevantCreatorList is left as it was.
 */
package com.cytalor.profile.profileView.relevantUsers

import model.RelevantCreatorItem

internal class CreatorsStateUpdate(
    private val creators: List<RelevantCreatorItem>,
    private val suggestions: List<RelevantCreatorItem>,
    private val token: String,
    private val endOfCreators: Boolean,
) : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState {
        // keep only the first suggestion for each id
        val seen = hashSetOf<String>()
        // Filtering through the set keeps the first entry for each id in its original order, so
        // ids x, y, x give x, y.
        val deduped = suggestions.filter { seen.add(it.id) }
        return state.copy(
            eventName = RelevantUsersEvent.Follow,
            myRelevantCreatorList = creators,
            suggestedCreatorList = deduped,
            continuationTokenSuggestedCreators = token,
            endOfCreatorsReached = endOfCreators,
            loading = false,
        )
    }
}
