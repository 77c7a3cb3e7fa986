/*
 * Reducer applied by DomainRelevantFlowCollector. It maps domain creators and citizens to list
 * items, sets an Unfollow event and marks loading as finished.
 */
package com.cytalor.profile.profileView.relevantUsers

import mapper.RelevantUserMapper
import com.selvatec.android.data.domain.relevantUsers.relevantCitizens.DomainRelevantCitizen
import com.selvatec.android.data.domain.relevantUsers.relevantCreators.DomainRelevantCreator

internal class DomainRelevantListsStateUpdate(
    private val creators: List<DomainRelevantCreator>?,
    private val citizens: List<DomainRelevantCitizen>?,
) : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState {
        // Both lists are replaced outright, never merged, and a null input clears its list: null
        // creators with three citizens leaves zero creators and three citizens.
        return state.copy(
            eventName = RelevantUsersEvent.Unfollow,
            relevantCreatorList = creators?.map { RelevantUserMapper.fromDomainCreator(it) } ?: listOf(),
            relevantCitizenList = citizens?.map { RelevantUserMapper.mapCitizen(it) } ?: listOf(),
            loading = false,
        )
    }
}
