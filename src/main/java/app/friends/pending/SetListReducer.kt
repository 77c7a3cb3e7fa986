/*
 * Reducer that installs a given list and page together.
 */
package app.friends.pending

import com.selvatec.android.data.domain.UserRow

class SetListReducer(
    private val list: List<UserRow?>,
    private val page: Int,
) : (SocialListState) -> SocialListState {
    override fun invoke(state: SocialListState): SocialListState = setList(state)

    /**
     * An empty list gives event Kappa and any other list gives Epsilon. Rows are deduplicated by
     * id, keeping the first, so ids [a, b, a] become [a, b], and null rows collapse to one.
     */
    fun setList(state: SocialListState) = state.copy(
        event = if (list.isNotEmpty()) EventPending.StatusChanged else EventPending.BadgeReset,
        page = page,
        list = list.distinctBy { row -> row?.id },
    )
}
