/*
 * Shows a refreshable list of followed users with creator suggestions below it. Two state flows
 * from FollowSuggestionsViewModel decide which rows appear and whether the empty view replaces the
 * list. Row buttons and follow toggles go to the caller's callbacks together with the row and its
 * index.
 */
package app.profile.following

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.creators.FollowSuggestionsViewModel

import com.welledor.sdk.R
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.UserListCombinedTwoButtons
import com.selvatec.android.ui.theme.weAre8Typography

import profile.followers.ui.EmptyFollowersList
import unnamed.AddButtonComposable

/**
 * The composable only reads the view model. The actions and followUnFollow callbacks receive each
 * user interaction.
 */
@Composable
fun FollowingComponentUI(
    viewModel: FollowSuggestionsViewModel,
    showSuggestions : Boolean,
    onScrolledToEnd: () -> Unit,
    actions: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit
){
    // Both flows are collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val followingState by viewModel.viewState.stateFlow.collectAsStateWithLifecycle()
    val isRefreshing = viewModel.loading.value == true
    // Because && binds tighter than ||, this reads as (no following, no suggestions and not in
    // refresh-suggestion mode) or (refresh-suggestion mode with no loaded rows). For example,
    // refresh mode with zero loaded rows is empty even when following() has items.
    val showEmptyState = followingState.followingRows.isEmpty() && followingState.suggestedRows.isEmpty() && !followingState.isSearchMode ||
             (followingState.isSearchMode && uiState.loadedUserRows.isEmpty())


    RefreshableListScreen(
        isRefreshing = isRefreshing,
        onRefresh = { viewModel.onRefresh() },
        emptyScreenCondition = showEmptyState,
        emptyScreenContent = {
            if(followingState.followingRows.isEmpty() && !followingState.isSearchMode)
                EmptyFollowersList(showSuggestions)
            else if (followingState.isSearchMode && uiState.loadedUserRows.isEmpty()) {
                // In refresh-suggestion mode the empty view always gets false, whatever
                // showSuggestions is.
                EmptyFollowersList(false)
            }
        },
    )
    {
        // The id falls back to an empty string when the profile or its data is not loaded.
        val myProfileId = viewModel.myProfile.value?.data?.id?:""
        // distinctBy keeps the first row for each id.
        val followerList = (if(followingState.isSearchMode) uiState.loadedUserRows else followingState.followingRows).distinctBy { it.id }
        // Suggestions are dropped in search mode.
        val suggestions = if(!followingState.isSearchMode) followingState.suggestedRows else listOf()
        UserListCombinedTwoButtons(
            title = {
                // Reports the suggestions event until the state marks it as tracked.
                if (!followingState.suggestionsTracked) {
                    // This runs once each time the header enters composition while
                    // suggestionsTracked is false.
                    LaunchedEffect(Unit) {
                        viewModel.resetEvent()
                        BehavioralAnalyticsEvent.trackSuggestionsEvent(BehavioralAnalyticsEventsEnum.SuggestionsFollowingList)
                    }
                }
                Text(
                    text = stringResource(R.string.discover_creators),
                    modifier = Modifier.padding(start = 16.dp, end = 8.dp),
                    color = colorResource(R.color.new_black),
                    style = weAre8Typography.headlineSmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            buttons = { row, index ->
                AddButtonComposable(false, null, row.status ?: "") { action ->
                    actions(action, row, index)
                }
            },
            myId = myProfileId,
            list = followerList,
            secondList = suggestions,
            onScrolledToEnd = { onScrolledToEnd() },
            actionsButtons = { action, row, index -> actions(action, row, index) },
            followUnFollow = { follow, row, index -> followUnFollow(follow, row, index) })
    }
}
