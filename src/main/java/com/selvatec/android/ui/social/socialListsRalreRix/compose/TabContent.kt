/*
 * Renders one tab of a paged social list. The page index picks which list and loading flag to read
 * from the view model's state. A refreshable list screen then shows either an empty-results view
 * or a user list with follow controls. Refresh, row-action and follow events go straight to the
 * caller's lambdas, and scroll-end events carry this tab's page index.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.EmptyScreenResults
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.UserListWithFollow
import com.selvatec.android.ui.social.socialListsRalreRix.SocialListRalreRixViewModel

@Composable
fun TabContent(
    page: Int,
    viewModel: SocialListRalreRixViewModel,
    onRefresh: () -> Unit,
    onScrolledToEnd: (Int) -> Unit,
    addActions: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit

) {
    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // this tab.
    val state = viewModel.stateWrapper.stateFlow.collectAsStateWithLifecycle()
    // Page 0 maps to reposts and 1 to loves; every other index, including 2 or a negative number,
    // falls through to shares.
    val list = when (page) {
        0 -> {
            state.value.repostsList
        }
        1 -> {
            state.value.lovesList
        }
        else -> {
            state.value.sharesList
        }
    }

    val isLoading = when (page) {
        0 -> {
            state.value.isLoadingRepost
        }
        1 -> {
            state.value.isLoadingLoves
        }
        else -> {
            state.value.isLoadingShares
        }
    }

    RefreshableListScreen(

        isRefreshing = isLoading,
        onRefresh = {
            onRefresh.invoke()
        },
        emptyScreenCondition = list.isEmpty() && !state.value.searchMode && !isLoading || state.value.searchMode && state.value.searchList.isEmpty() && !isLoading,
        showShimmer = false,
        emptyScreenContent = {
            if (list.isEmpty() && !state.value.searchMode && !isLoading || state.value.searchMode && state.value.searchList.isEmpty() && !isLoading) {
                // Shown only when not loading. Outside search mode it needs an empty tab list; in
                // search mode it looks only at searchList and ignores the tab list.
                EmptyScreenResults()
            }

        }
    ) {

        // Read during composition, so this depends on myProfile being observable state to pick up
        // later profile loads.
        val profile = viewModel.myProfile.value?.data

        // Loading-more is fixed to false, so only the full isLoading flag shows progress here.
        UserListWithFollow(

            title = {},
            list = list,
            onScrolledToEnd = {

                onScrolledToEnd.invoke(page)
            },
            actionsButtons = { action, row, position ->
                addActions(action, row, position)
            },
            followUnFollow = { follow, row, position ->
                followUnFollow(follow, row, position)
            },
            myId = profile?.id ?: ""
        )
    }

}
