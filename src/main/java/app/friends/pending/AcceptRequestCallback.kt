/*
 * Callback invoked with an updated list after a request is accepted. It copies the acceptance into
 * session requests when more than one social list exists. It then drops the user's rows and lowers
 * the page by one.
 */
package app.friends.pending

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

class AcceptRequestCallback(
    private val userId: String,
    private val row: UserRow?,
    private val viewModel: PendingRequestsViewModel,
) : (List<UserRow?>) -> Unit {
    override fun invoke(updatedList: List<UserRow?>) {
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.acceptRequestUser(userId, row)
        }
        viewModel.uiState.updateState {
            // Every row with this userId is removed, while null rows have a null id and stay.
            val newList = updatedList.filter { row -> row?.id != userId }.toList()
            it.copy(
                event = EventPending.ListUpdated,
                page = viewModel.uiState.stateCurrentValue.page - 1,
                list = newList,
            )
        }
    }
}
