/*
 * Exposes suggested-friend fetching as a callable use case: invoking it passes offset, limit and
 * network policy unchanged to the repository and returns its wrapped response.
 */
package com.mirerio.searchscreen.searchCitizens.useCases

import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import com.mirerio.searchscreen.searchCitizens.repository.ISearchFriendsRepo
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.SuggestedFriendListResponse

class FetchSuggestedFriendsUseCaseFeedSearch(private val friendsSuggestionRepo: ISearchFriendsRepo){

     suspend operator fun invoke(offset: Int,limit: Int,
        policy: NetworkPolicy
     ): Flow<Resource<SuggestedFriendListResponse>> {
        return friendsSuggestionRepo.fetchSuggestedContacts(offset, limit, policy)
    }
}
