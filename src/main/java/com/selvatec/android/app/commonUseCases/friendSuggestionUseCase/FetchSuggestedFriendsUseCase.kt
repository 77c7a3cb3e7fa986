/*
 * Fetches one page of suggested contacts from the friends-suggestion repository, passing offset,
 * limit and network policy through unchanged.
 */
package com.selvatec.android.app.commonUseCases.friendSuggestionUseCase

import com.selvatec.android.app.repositories.friendsSuggestion.IFriendsSuggestionRepo
import com.selvatec.android.data.NetworkPolicy

class FetchSuggestedFriendsUseCase(
    private val friendsSuggestionRepo: IFriendsSuggestionRepo,
) {
    suspend operator fun invoke(offset: Int, limit: Int, policy: NetworkPolicy) =
        friendsSuggestionRepo.fetchSuggestedContacts(offset, limit, policy)

}
