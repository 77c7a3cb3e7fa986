/*
 * Success callback that may mark the user as not a friend request in the session. It then updates
 * the UI state with the Gamma event and the list minus that user.
 */
package app.friends.pending

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class NotFriendRequestUpdate(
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
                    list = list.filter {
                        // Null rows pass this filter because a null id never equals userId. For
                        // example, [A, null, B] with B's id gives [A, null].
                        it?.id != userId
                    }.toList(),
                )
            }
        )
    }
}
