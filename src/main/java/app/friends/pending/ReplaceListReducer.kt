/*
 * Reducer that swaps in the given list as it is, without deduplication or any change to event or
 * page.
 */
package app.friends.pending

import com.selvatec.android.data.domain.UserRow

class ReplaceListReducer(private val list: List<UserRow?>) : (SocialListState) -> SocialListState {
    override fun invoke(state: SocialListState): SocialListState = replaceList(state)

    fun replaceList(state: SocialListState) = state.copy(list = list)
}
