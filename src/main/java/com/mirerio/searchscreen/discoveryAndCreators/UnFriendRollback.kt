/*
 * Reducer that sets the searched user list back to the list captured at construction; other state
 * fields are kept.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState
import com.selvatec.android.data.domain.UserRow

internal class UnFriendRollback(
    private val prevList: List<UserRow>,
) : Function1<SearchFeedState, SearchFeedState> {

    override fun invoke(state: SearchFeedState): SearchFeedState =
        state.copy(
            usersSearched = prevList,
        )
}
