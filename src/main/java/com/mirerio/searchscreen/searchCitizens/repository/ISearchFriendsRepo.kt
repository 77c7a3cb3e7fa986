/*
 * Declares the data operations the citizen search screen relies on: cached, paged friend
 * suggestions, keyword user search with a continuation token, and dismissing a suggested profile.
 */
package com.mirerio.searchscreen.searchCitizens.repository

import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.data.DismissedSuggestedProfileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.SuggestedFriendListResponse
import com.selvatec.android.data.socialUser.SearchCitizensResponse

interface ISearchFriendsRepo {
    suspend fun fetchSuggestedContacts(offset: Int, limit: Int, policy: NetworkPolicy): Flow<Resource<SuggestedFriendListResponse>>
    suspend fun searchFriends(keyword: String, continuationToken: String): SearchCitizensResponse
    suspend fun dismissUser(userId: DismissedSuggestedProfileDto)
}
