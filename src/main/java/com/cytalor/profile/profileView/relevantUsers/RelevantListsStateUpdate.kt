/*
 * State reducer that replaces both relevant lists with domain creators and citizens mapped through
 * RelevantUserMapper. It tags the state with an Unfollow event and clears the loading
 * flag.
 */
package com.cytalor.profile.profileView.relevantUsers

import mapper.RelevantUserMapper
import com.selvatec.android.data.domain.relevantUsers.relevantCitizens.DomainRelevantCitizen
import com.selvatec.android.data.domain.relevantUsers.relevantCreators.DomainRelevantCreator

internal class RelevantListsStateUpdate(
    private val creators: List<DomainRelevantCreator>?,
    private val citizens: List<DomainRelevantCitizen>?,
) : (RelevantUsersState) -> RelevantUsersState {
    override fun invoke(state: RelevantUsersState): RelevantUsersState {
        // A null list becomes empty instead of keeping the previous entries, so a side that failed
        // upstream wipes its list.
        return state.copy(
            eventName = RelevantUsersEvent.Unfollow,
            relevantCreatorList = creators?.map { RelevantUserMapper.fromDomainCreator(it) } ?: listOf(),
            relevantCitizenList = citizens?.map { RelevantUserMapper.mapCitizen(it) } ?: listOf(),
            loading = false,
        )
    }
}
