/*
 * Renders the followers list screen from two view-model flows: uiState supplies the user rows, and
 * pagingStateObs supplies the shimmer, loading and search-mode flags. Both are collected with
 * lifecycle awareness and fed into RefreshableListScreen, which picks between an empty-state view
 * and a follow-enabled user list. In search mode the list and its emptiness check use
 * loadedUserRows; otherwise they use userRowList. Row actions, follow toggles and end-of-list
 * scrolling are passed straight through to the caller's callbacks.
 */
package profile.followers.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.choice.FollowersViewModel
import com.welledor.sdk.R
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.EmptyScreenResults
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.UserListWithFollow

@Composable
fun EmptyFollowersList(noFollowers: Boolean) {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // When noFollowers is true, an illustration is shown with a weighted spacer beneath it
        // that takes the remaining height and pushes the image to the top; otherwise the generic
        // empty-results view is shown.
        if (noFollowers) {
            Image(
                painter = painterResource(R.drawable.no_followers),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.weight(1f))
        } else {
            EmptyScreenResults()
        }
    }
}

@Composable
fun FollowersComponentUI(
    viewModel: FollowersViewModel,
    noFollowers: Boolean,
    onScrolledToEnd: () -> Unit,
    goUpload: () -> Unit,
    actions: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit,
) {
    val userRowState by viewModel.uiState.collectAsStateWithLifecycle()
    val listState by viewModel.pagingUiState().collectAsStateWithLifecycle()

    // Emptiness depends on the active mode: with searchMode true, empty loadedUserRows show the
    // empty state even if userRowList still holds rows.
    RefreshableListScreen(
        showShimmer = listState.showShimmer,
        isRefreshing = listState.isLoading,
        onRefresh = viewModel::onRefresh,
        emptyScreenCondition = userRowState.userRowList.isEmpty() && !listState.searchMode ||
                userRowState.loadedUserRows.isEmpty() && listState.searchMode,
        emptyScreenContent = {
            if (userRowState.userRowList.isEmpty() && !listState.searchMode) {
                // This repeats the emptyList condition, so the followers-specific empty view
                // appears only outside search mode.
                EmptyFollowersList(noFollowers)
            } else if (userRowState.loadedUserRows.isEmpty() && listState.searchMode) {
                EmptyScreenResults()
            }
        },
        content =  {
            UserListWithFollow(
                false,
                shouldShowTitle={false},
                myId = viewModel.myProfile.value?.data?.id ?: "",
                list = if(listState.searchMode){
                    userRowState.loadedUserRows
                }else{
                    userRowState.userRowList
                },
                onScrolledToEnd = { onScrolledToEnd() },
                actionsButtons = { action: String, row: UserRow?, position: Int -> actions(action, row, position) },
                followUnFollow = { follow: Boolean, row: UserRow?, position: Int -> followUnFollow(follow, row, position) },
                title = {}
            )
        },
    )
}