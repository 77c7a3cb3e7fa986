/*
 * Reducer that writes a merged suggested-creator list and the next page's continuation token into
 * the state, tagged with the Follow event.
 */
package com.cytalor.profile.profileView.relevantUsers

import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto
import com.selvatec.android.network.utils.Resource
import model.RelevantCreatorItem

internal class RelevantUsersDedupeState(
    private val creators: List<RelevantCreatorItem>,
    private val resource: Resource<SuggestedCreatorsDto>
) : (RelevantUsersState) -> RelevantUsersState {

    /**
     * distinctBy keeps the first item for each id, so entries already shown win over later copies;
     * a resource with no data gives an empty token.
     */
    override fun invoke(state: RelevantUsersState): RelevantUsersState =
        state.copy(
            eventName = RelevantUsersEvent.Follow,
            suggestedCreatorList = creators.distinctBy { it.id },
            continuationTokenSuggestedCreators = resource.data?.continuationToken ?: ""
        )
}
