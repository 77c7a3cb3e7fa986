/*
 * Implements the search repository over the user API client. Suggestions go through the
 * friend-suggestion cache service, while search and dismissal call the API directly. The cache
 * service is given the key, a one-day duration, the caller's network policy and a lambda that
 * performs the actual API request.
 */
package com.mirerio.searchscreen.searchCitizens.repository

import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.app.commonCacheServices.CacheFriendSuggestionService
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.DismissedSuggestedProfileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.SuggestedFriendListResponse
import com.selvatec.android.data.socialUser.SearchCitizensResponse
import com.selvatec.android.utils.Durations

class SearchFriendsRepoImpl(
    private var apiInteractor: ApiInteractor,
    private var syncSuggestedFriendsListService: CacheFriendSuggestionService
) : ISearchFriendsRepo {

    override suspend fun fetchSuggestedContacts(offset : Int, limit : Int,policy: NetworkPolicy):
           Flow<Resource<SuggestedFriendListResponse>> {

        // Each offset and limit pair gets its own cache entry; offset 0 with limit 20 gives the
        // enum's string form followed by "020".
        val cacheKey = "${CacheKeyScreensEnum.FriendSuggestion}$offset$limit"
        return syncSuggestedFriendsListService.fetchFromCacheOrSource(
            cacheKey,
            Durations.oneday,
            { apiInteractor.userApiClient.getSuggestedCitizens(offset, limit) },
            policy
        )
    }

    override suspend fun searchFriends(keyword: String, continuationToken: String): SearchCitizensResponse{
        // Every search request carries the version fixed in ApiVersions.
        val version = ApiVersions.SEARCH_CITIZENS.version
        return apiInteractor.userApiClient.searchUsers(keyword, version, continuationToken)
    }

    override suspend fun dismissUser(userId: DismissedSuggestedProfileDto) {
        // The DTO is sent as is.
        apiInteractor.userApiClient.dismissSuggestedProfile(userId)
    }
}
