/*
 * Reducer that restores the suggestion list captured at construction, overwriting the current
 * suggestions and leaving other feed fields unchanged.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.mirerio.searchscreen.SearchFeedState
import com.selvatec.android.data.domain.UserRow

class RestoreAddedUsersState(private val oldList: List<UserRow>) :
    Function1<SearchFeedState, SearchFeedState> {

    override fun invoke(state: SearchFeedState) =
        state.copy(usersSearched = oldList)

}
