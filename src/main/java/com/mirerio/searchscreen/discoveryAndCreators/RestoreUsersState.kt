/*
 * Reducer that replaces the current suggestions with the list captured at construction, leaving
 * other feed state fields unchanged.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState
import com.selvatec.android.data.domain.UserRow

class RestoreUsersState(private val old: List<UserRow>) :
    Function1<SearchFeedState, SearchFeedState> {
    override fun invoke(state: SearchFeedState) = state.copy(usersSearched = old)


}
