/*
 * Callback that takes a filtered user list and writes it into the followers state, storing the
 * search query as searchTerm. Before writing, it clears the friend-request flag for the given user if more than
 * one social list exists, and it resets the view model event. The paging search mode, read at
 * update time, decides which state slot gets the list.
 */
package app.choice

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.social.EventUserRow

import kotlinx.coroutines.flow.update

internal class UserListUpdater(
    private val userId: String,
    private val viewModel: FollowersViewModel,
    private val query: String
) : (List<UserRow>) -> Unit {
    override fun invoke(updatedList: List<UserRow>) {
        // The user is taken off the friend-request side only when more than one social list
        // exists.
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.notFriendRequestUser(userId)
        }
        viewModel.setEventNone()
        viewModel.searchTerm = query
        viewModel._state.update { userRowState ->
            // In search mode the updated list goes to loadedUserRows and the current userRowList is kept.
            // Otherwise the updated list goes to userRowList and the current loadedUserRows are kept.
            val currentUiState = viewModel.uiState.value
            // Search mode comes from the paging state, not from the row state being copied, and
            // both kept lists are read from uiState.
            val isInSearchMode = viewModel.pagingStateObs.value.searchMode

            val userRowList = if (isInSearchMode) {
                // In search mode - preserve current userRowList from uiState
                currentUiState.userRowList
            } else {
                updatedList
            }

            val loadedUserRows = if (isInSearchMode) {
                updatedList
            } else {
                // Not in search mode - preserve current loadedUserRows from uiState
                currentUiState.loadedUserRows
            }

            // With search mode on and updatedList [A, B], the copy holds loadedUserRows [A, B],
            // the current userRowList, and the view model's searchTerm is query.
            userRowState.copy(
                eventName = EventUserRow.NONE,
                userRowList = userRowList,
                loadedUserRows = loadedUserRows
            )
        }
    }
}
