/*
 * Declares the suggested-profile operations. One is a paged fetch by offset and limit under a
 * NetworkPolicy, returning a Flow of Resource. The other three are suspend calls that dismiss a
 * profile or set contact preferences.
 */
package com.selvatec.android.app.repositories.friendsSuggestion

import com.selvatec.android.data.ContactSuggestionsPreferenceDto
import com.selvatec.android.data.ContactSyncingPreferenceDto
import com.selvatec.android.data.DismissedSuggestedProfileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.SuggestedFriendListResponse
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

interface IFriendsSuggestionRepo {

    suspend fun fetchSuggestedContacts(offset:Int, limit:Int, policy: NetworkPolicy): Flow<Resource<SuggestedFriendListResponse>>

    /**
     * Despite its name, userId is a whole DismissedSuggestedProfileDto, not an id string.
     */
    suspend fun dismissUser(userId: DismissedSuggestedProfileDto)

    suspend fun setContactSuggestionsPreference(contactSuggestionsPreference : ContactSuggestionsPreferenceDto)

    suspend fun setContactSyncingPreference(contactSyncingPreference: ContactSyncingPreferenceDto)

}
