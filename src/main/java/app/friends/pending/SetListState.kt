/*
 * A state reducer that returns a copy of the given state with only its list replaced by the stored
 * one.
 */
package app.friends.pending

import com.selvatec.android.data.domain.UserRow

internal class SetListState(
    private val list: List<UserRow?>,
) : (SocialListState) -> SocialListState {
    override fun invoke(
        state: SocialListState,
    ): SocialListState =
        state.copy(
            list = list,
        )
}
