/*
 * Fetches suggested profiles through a shared cache service and passes dismiss and preference
 * updates straight to the user API client. Only fetchSuggestedContacts uses the cache. The other
 * three suspend on the API call and return nothing. No exception is caught here, so any exception
 * from the API reaches the caller.
 */
package com.selvatec.android.app.repositories.friendsSuggestion

import com.selvatec.android.app.commonCacheServices.CacheFriendSuggestionService
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.ContactSuggestionsPreferenceDto
import com.selvatec.android.data.ContactSyncingPreferenceDto
import com.selvatec.android.data.DismissedSuggestedProfileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.SuggestedFriendListResponse
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.flow.Flow

class FriendsSuggestionImpl(private var apiInteractor: ApiInteractor,
                            val cacheFriendSuggestion: CacheFriendSuggestionService) : IFriendsSuggestionRepo {

    /**
     * The cache key joins the FriendSuggestion enum text with the offset and limit digits, so each
     * offset and limit pair gets its own entry, kept for Durations.oneday. The lambda is handed to
     * the cache service as the source to call, and the policy is passed along with it.
     */
    override suspend fun fetchSuggestedContacts(
        offset: Int,
        limit: Int,
        policy: NetworkPolicy
    ): Flow<Resource<SuggestedFriendListResponse>> =
        cacheFriendSuggestion.fetchFromCacheOrSource(
            CacheKeyScreensEnum.FriendSuggestion.toString() + offset + limit,
            Durations.oneday,
            {
                apiInteractor.userApiClient.getSuggestedCitizens(
                    offset,
                    limit
                )
            },
            policy
        )

    override suspend fun dismissUser(userId: DismissedSuggestedProfileDto) {
        apiInteractor.userApiClient.dismissSuggestedProfile(userId)
    }

    override suspend fun setContactSuggestionsPreference(contactSuggestionsPreference: ContactSuggestionsPreferenceDto) {
        apiInteractor.userApiClient.setContactSuggestionsPreference(contactSuggestionsPreference)
    }

    override suspend fun setContactSyncingPreference(contactSyncingPreference: ContactSyncingPreferenceDto) {
        apiInteractor.userApiClient.setContactSyncingPreference(contactSyncingPreference)
    }


}
