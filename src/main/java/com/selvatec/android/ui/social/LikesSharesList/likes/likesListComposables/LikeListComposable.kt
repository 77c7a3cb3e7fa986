/*
 * Renders the likes list from two view model state flows, collected with lifecycle awareness,
 * inside a refreshable screen that shows either an empty placeholder or a user list with follow
 * controls. In search mode it shows the rows in loadedUserRows, otherwise those in userRowList.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes.likesListComposables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.EmptyScreenResults
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.UserListWithFollow
import com.selvatec.android.ui.social.LikesSharesList.likes.LikesViewModel

@Composable
fun LikesListComposable(
    viewModel: LikesViewModel,
    onScrolledToEnd: () -> Unit,
    addActions: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // likeState is read through its stateFlow, so changes to showShimmer, isLoading or searchMode
    // recompose this screen.
    val likeState by viewModel.likeState.stateFlow.collectAsStateWithLifecycle()

    // The fifth argument marks the screen empty when userRowList is empty outside search mode, or
    // when loadedUserRows is empty in search mode; emptyScreen checks the same two cases.
    RefreshableListScreen(
        likeState.showShimmer,
        false,
        likeState.isLoading,
        { viewModel.onRefresh() },
        (uiState.userRowList.isEmpty() && !likeState.searchMode) || (likeState.searchMode && uiState.loadedUserRows.isEmpty()),
        false,
        {},
        emptyScreenContent = {
            if ((uiState.userRowList.isEmpty() && !likeState.searchMode)) {
                EmptyScreenResults()
            } else if (likeState.searchMode && uiState.loadedUserRows.isEmpty()) {
                EmptyScreenResults()
            }
        },
        content = {
            val loggedInId = viewModel.myProfile.value?.data?.id ?: ""
            val userRows =
                if (likeState.searchMode) uiState.loadedUserRows else uiState.userRowList
            UserListWithFollow(
                false,
                { false },
                {},
                loggedInId,
                userRows,
                { onScrolledToEnd() },
                addActions,
                followUnFollow
            )
        }
    )
}
