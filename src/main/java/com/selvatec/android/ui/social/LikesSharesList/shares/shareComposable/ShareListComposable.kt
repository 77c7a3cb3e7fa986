/*
 * Renders the shares list as a pull-to-refresh user list driven by two view-model flows: uiState
 * holds the row lists, and sharesState holds the shimmer, loading and search-mode flags. In search
 * mode it shows loadedUserRows, otherwise userRowList, and the empty state follows the same
 * choice. Scrolling and follow or unfollow taps go straight to the caller's callbacks with the row
 * and its position.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares.shareComposable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.EmptyScreenResults
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.UserListWithFollow
import com.selvatec.android.ui.social.LikesSharesList.shares.SharesViewModel

@Composable
fun ShareListComposable(
    viewModel: SharesViewModel,
    onScrolled: () -> Unit,
    addActions: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val shareState by viewModel.sharesState.stateFlow.collectAsStateWithLifecycle()

    val showShimmer = shareState.showShimmer
    val isLoading = shareState.isRefreshing
    // This value covers browse mode only, and the next line replaces it in search mode, so
    // noResults is true exactly when the list being shown is empty.
    var noResults = uiState.userRowList.isEmpty() and !shareState.searchMode
    if (shareState.searchMode) noResults = uiState.loadedUserRows.isEmpty()

    RefreshableListScreen(
        showShimmer = showShimmer,
        isRefreshing = isLoading,
        onRefresh = { viewModel.onRefresh() },
        emptyScreenCondition = noResults,
        enablePullToRefresh = false,
        emptyScreenContent = {
            if (uiState.userRowList.isEmpty() && !shareState.searchMode)
                EmptyScreenResults()
            else if (shareState.searchMode && uiState.loadedUserRows.isEmpty())
                EmptyScreenResults()
        }
    ) {
        val profileData =
            viewModel.myProfile.value?.data
        // Without loaded profile data, currentUserId falls back to an empty string.
        val userId = profileData?.id ?: ""
        val userList = if (shareState.searchMode) uiState.loadedUserRows else uiState.userRowList
        UserListWithFollow(
            showDismiss = false,
            shouldShowTitle = { false },
            title = {},
            myId = userId,
            list = userList,
            onScrolledToEnd = { onScrolled() },
            actionsButtons = { action, row, position -> addActions(action, row, position) },
            followUnFollow = { follow, row, position -> followUnFollow(follow, row, position) }
        )
    }

}
