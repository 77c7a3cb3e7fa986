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
        list: List<UserRow?>,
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
                    list = list.filter { it?.id != userId },
                    count = (viewModel.uiState.stateCurrentValue as SocialListState).count - 1,
                )
            }
        )
    }
}
