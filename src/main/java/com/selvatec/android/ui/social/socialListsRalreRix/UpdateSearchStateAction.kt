/*
 * Reducer for a finished search page. It clears four loading flags, marks search as loaded, stores
 * the keyword, token and rows, and raises LoadSearchItems. A null token becomes an empty string
 * and a null list becomes an empty list.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.data.domain.UserRow

internal class UpdateSearchStateAction(
    private val newItems: List<UserRow>?,
    private val continuationToken: String?,
    private val keyword: String
) : (SocialListRalreRixState) -> SocialListRalreRixState {
    override fun invoke(state: SocialListRalreRixState): SocialListRalreRixState =
        state.copy(
            isLoading = false,
            isLoadingList = false,
            isLoadingSearch = false,
            isLoadingFollowers = false,
            isSearchLoaded = true,
            continuationTokenSearch = continuationToken ?: "",
            keyword = keyword,
            searchList = newItems ?: emptyList(),
            eventName = EventSocialList.LoadSearchItems
        )
}
