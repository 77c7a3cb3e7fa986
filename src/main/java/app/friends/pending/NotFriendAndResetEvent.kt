/*
 * Success callback that may mark the user as not a friend request in the session and resets the
 * event. It then sets the Iota event, drops the user from the list and lowers the count.
 */
package app.friends.pending

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class NotFriendAndResetEvent(
    private val userId: String,
    private val viewModel: PendingRequestsViewModel,
) : (List<UserRow?>) -> Unit {
    override fun invoke(
        p1: List<UserRow?>,
    ) {
        SessionSocialRequests.apply {
            if (isThereMoreThanOneSocialList()) {
                notFriendRequestUser(userId)
            }
        }
        viewModel.setEventNone()
        viewModel.uiState.updateState(
            { socialListState ->
                socialListState.copy(
                    event = EventPending.RequestChanged,
                    list = p1.filter { it?.id != userId },
                    count = (viewModel.uiState.stateCurrentValue as SocialListState).count - 1,
                )
            }
        )
    }
}
