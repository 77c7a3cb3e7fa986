/*
 * Shows friend search results as a pull-to-refresh list, and switches to an empty-results view
 * when no user rows are loaded. The view model supplies two flows. uiState provides the rows and
 * decides whether the list is empty, while the search view state drives the refresh indicator.
 * Follow and unfollow taps and the scroll-to-end signal are passed straight to the caller's
 * callbacks.
 */
package app.friends.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.friends.FriendsListViewModel
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.EmptyScreenResults
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.UserListWithFollow

@Composable
fun FriendsSearchScreenUI(
    viewModel: FriendsListViewModel,
    onScrolledToEnd: () -> Unit,
    actions: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit,
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Only isLoading is read from this state, and it controls the refresh spinner.
    val searchViewState = viewModel.searchViewState.stateFlow.collectAsStateWithLifecycle()
    // Emptiness depends only on the loaded rows, not on whether a search is loading.
    val empty = uiState.value.loadedUserRows.isEmpty()

    // The list's own paging flags are fixed at false, so only isRefreshing shows loading progress.
    RefreshableListScreen(
        isRefreshing = searchViewState.value.isLoading,
        onRefresh = { viewModel.onRefresh() },
        emptyScreenCondition = empty,
        emptyScreenContent = {
            EmptyFriendsSearchList()
        },
        content = {
            UserListWithFollow(
                myId = viewModel.influencerId() ?: "",
                list = uiState.value.loadedUserRows,
                onScrolledToEnd = { onScrolledToEnd() },
                actionsButtons = { action, row, index -> actions(action, row, index) },
                followUnFollow = { follow, row, index -> followUnFollow(follow, row, index) },
            )
        }
    )
}

@Composable
fun EmptyFriendsSearchList() {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, ) {
        EmptyScreenResults()
        // The weighted spacer fills the remaining height, which keeps EmptyScreenResults at the
        // top of the full-size column.
        Spacer(modifier = Modifier.weight(1f))
    }
}
