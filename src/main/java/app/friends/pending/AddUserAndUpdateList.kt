/*
 * Callback that takes a list of rows. It may add the user to the session's social requests, clears
 * the event, then replaces the screen's list with that list.
 */
package app.friends.pending

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class AddUserAndUpdateList(
    private val userId: String,
    private val user: UserRow,
    private val viewModel: PendingRequestsViewModel,
) : (List<UserRow?>) -> Unit {
    override fun invoke(
        list: List<UserRow?>,
    ) {
        SessionSocialRequests.apply {
            // The session is changed only when more than one social list exists. Otherwise only
            // the UI state is updated.
            if (isThereMoreThanOneSocialList()) {
                addUser(userId, user)
            }
        }
        viewModel.setEventNone()
        viewModel.uiState.updateState(ReplaceListReducer(list))
    }
}
