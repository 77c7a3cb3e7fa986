/*
 * Callable use case for keyword user search that passes keyword and continuation token unchanged
 * to the repository.
 */
package com.mirerio.searchscreen.searchCitizens.useCases

import com.mirerio.searchscreen.searchCitizens.repository.ISearchFriendsRepo
import com.selvatec.android.data.socialUser.SearchCitizensResponse

class SearchFriendsUseCase(
    private val searchRepo: ISearchFriendsRepo
) {
    suspend operator fun invoke(keyword: String, continuationToken: String): SearchCitizensResponse {
        return searchRepo.searchFriends(keyword, continuationToken)
    }
}
