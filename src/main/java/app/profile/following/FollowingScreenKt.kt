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
    val isRefreshing = followingState.isRefreshing
    // Because && binds tighter than ||, this reads as (no following, no suggestions and not in
    // refresh-suggestion mode) or (refresh-suggestion mode with no loaded rows). For example,
    // refresh mode with zero loaded rows is empty even when following() has items.
    val showEmptyState = followingState.following().isEmpty() && followingState.suggestions().isEmpty() && !followingState.refreshSuggestionUi() ||
             (followingState.refreshSuggestionUi() && uiState.loadedUserRows.isEmpty())


    // Pull-to-refresh is enabled only for authenticated users.
    RefreshableListScreen(
        isRefreshing = isRefreshing,
        isRefreshEnabled = followingState.isAuthenticated(),
        onRefresh = { viewModel.onRefresh() },
        isEmpty = showEmptyState,
        emptyContent = {
            if(followingState.allFollowing().isEmpty() && !followingState.refreshSuggestionUi())
                EmptyFollowersList(showSuggestions)
            else if (followingState.refreshSuggestionUi() && uiState.loadedUserRows.isEmpty()) {
                // In refresh-suggestion mode the empty view always gets false, whatever
                // showSuggestions is.
                EmptyFollowersList(false)
            }
        },
    )
    {
        // The id falls back to an empty string when the profile or its data is not loaded.
        val myProfileId = viewModel.myProfile.value?.data?.id?:""
        // distinctBy keeps the first row for each id. All null rows share the null key, so at most
        // one of them survives.
        val followerList = (if(followingState.refreshSuggestionUi()) uiState.loadedUserRows else followingState.following()).distinctBy { it?.id }
        // Suggestions are dropped in refresh-suggestion mode and when hasSuggestions() is false.
        val suggestions = if(!followingState.refreshSuggestionUi() && followingState.hasSuggestions()) followingState.suggestions() else listOf()
        UserListCombinedTwoButtons(
            sectionHeader = {
                // Reports the suggestions event until the state marks it as tracked.
                if (!followingState.suggestionsTracked()) {
                    // This runs every time the header composes while suggestionsTracked() is
                    // false.
                    viewModel.resetEvent()
                    BehavioralAnalyticsEvent.trackSuggestionsEvent(BehavioralAnalyticsEventsEnum.SuggestionsFollowingList)
                }
                Text(
                    text = stringResource(R.string.discover_creators),
                    modifier = Modifier.padding(start = 16.dp, end = 8.dp),
                    color = colorResource(R.color.new_black),
                    style = weAre8Typography.i(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            rightButton = { row, index ->
                ButtonLineViewController(false, null, row?.status ?: "") { action ->
                    actions(action, row, index)
                }
            },
            selfFollowId = myProfileId,
            followerList = followerList,
            suggestions = suggestions,
            onScrolledToEnd = { onScrolledToEnd() },
            onButtonClicked = { action, row, index -> actions(action, row, index) },
            followUnFollow = { follow, row, index -> followUnFollow(follow, row, index) })
    }
}
