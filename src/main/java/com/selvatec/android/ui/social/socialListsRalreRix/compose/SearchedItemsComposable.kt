/*
 * Shows search results for the social list flow as a refreshable, paginated list of users with
 * follow buttons. It reads UI state from the view model's state flow and passes refresh,
 * load-more, row-action and follow events to the caller's callbacks, each with the row and its
 * index.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.EmptyScreenResults
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.UserListWithFollow
import com.selvatec.android.ui.social.socialListsRalreRix.SocialListRalreRixViewModel

/**
 * The list's removeAction is routed to addActions, while its own addAction does nothing.
 */
@Composable
fun SearchedItemsComposable(
    viewModel: SocialListRalreRixViewModel,
    onRefresh: () -> Unit,
    onScrolled: () -> Unit,
    addActions: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates recompose only
    // while visible.
    val state by viewModel.stateWrapper.stateFlow.collectAsStateWithLifecycle()

    // With an empty list outside search mode, no empty message is shown.
    RefreshableListScreen(
        showShimmer = state.showShimmer,
        isRefreshing = state.isLoadingSearch,
        onRefresh = { onRefresh() },
        emptyScreenCondition = state.searchList.isEmpty() && state.searchMode,
        emptyScreenBottomAligned = false,
        emptyScreenContent = {
            if (state.searchMode && state.searchList.isEmpty()) {
                // Repeating the showEmptyResult check keeps this content blank if the slot is
                // drawn in other states.
                EmptyScreenResults()
            }
        },
        content = {
            // Fall back to an empty id when the profile is not loaded yet
            val myProfileId: String = viewModel.myProfile.value?.data?.id ?: ""
            val items = state.searchList
            UserListWithFollow(
                false,
                { false },
                title = {
                },
                myId = myProfileId,
                list = items,
                onScrolledToEnd = { onScrolled() },
                actionsButtons = { action, row, index -> addActions(action, row, index) },
                followUnFollow = { follow, row, index -> followUnFollow(follow, row, index) }
            )
        }
    )
}
