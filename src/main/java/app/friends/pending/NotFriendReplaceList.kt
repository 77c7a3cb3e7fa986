/*
 * Success callback that may mark the user as not a friend request in the session. It then sets the
 * Gamma event and takes the received list as the new list.
 */
package app.friends.pending

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class NotFriendReplaceList(
    private val userId: String,
    private val viewModel: PendingRequestsViewModel,
) : (List<UserRow?>) -> Unit {
    override fun invoke(
        list: List<UserRow?>,
    ) {
        SessionSocialRequests.apply {
            if (isThereMoreThanOneSocialList()) {
                notFriendRequestUser(userId)
            }
        }
        viewModel.uiState.updateState(
            { socialListState ->
                socialListState.copy(
                    event = EventPending.ListUpdated,
                    list = list,
                )
            }
        )
    }
}
