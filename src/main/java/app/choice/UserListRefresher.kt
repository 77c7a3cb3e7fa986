/*
 * Writes a filtered user list into the followers state, first clearing the friend-request flag for
 * the given user when more than one social list exists. Unlike UserListUpdater, it does not call
 * setEventNone and leaves searchQuery as it was.
 */
package app.choice

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.social.EventUserRow

import kotlinx.coroutines.flow.update

/**
 * Callback that writes a freshly filtered list into the state.
 */
internal class UserListRefresher(
    private val userId: String,
    private val viewModel: FollowersViewModel
) : (List<UserRow>) -> Unit {
    override fun invoke(updatedList: List<UserRow>) {
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.notFriendRequestUser(userId)
        }

        viewModel._state.update { userRowState ->
            // In search mode the updated list goes to loadedUserRows and the current userRowList is kept.
            // Otherwise the updated list goes to userRowList and the current loadedUserRows are kept.
            val currentUiState = viewModel.uiState.value
            // Both kept lists are read from uiState rather than userRowState, so the slot not
            // being replaced keeps what the screen currently shows.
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

            // Outside search mode, updatedList [C] replaces userRowList and loadedUserRows stay
            // unchanged; event is still forced to NONE here.
            userRowState.copy(
                eventName = EventUserRow.NONE,
                userRowList = userRowList,
                loadedUserRows = loadedUserRows
            )
        }
    }
}
