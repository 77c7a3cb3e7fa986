/*
 * Reducer that returns a copy of the state whose list is the stored one and whose event is ListUpdated.
 * All other fields are kept.
 */
package app.friends.pending

import com.selvatec.android.data.domain.UserRow

internal class ReplaceListState(
    private val list: List<UserRow?>,
) : (SocialListState) -> SocialListState {
    override fun invoke(
        state: SocialListState,
    ): SocialListState =
        state.copy(
            list = list,
            event = EventPending.ListUpdated,
        )
}
