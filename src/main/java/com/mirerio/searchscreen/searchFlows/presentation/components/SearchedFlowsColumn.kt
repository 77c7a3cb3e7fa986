/*
 * Wraps FeedSearchNoResultsScreen in an internal composable lambda so it can be passed around as a
 * value.
 *
 * Shows flow-post search results as a refreshable, paginated list, with an empty-state image when
 * there are no results and nothing is loading. SearchedFlowsColumn hands loading, refresh and
 * emptiness to RefreshableListScreen and draws each post, or an unavailable tile, followed by a
 * divider. Every user action, refresh and page request goes out through the one onEvent callback.
 * Further pages are requested by sending ScrollToEnd when a set row near the end of the list is
 * composed.
 */
package com.mirerio.searchscreen.searchFlows.presentation.components

import androidx.compose.runtime.Composable
import com.mirerio.searchscreen.FeedSearchNoResultsScreen
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.welledor.sdk.R
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.evdaVo.FlowContentUnavailableTile
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixListHorizontalLine
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixUI
import com.selvatec.android.ui.components.composeComponents.evdaVo.TrackBehavioralEvents

internal val EmptyList: @Composable () -> Unit = { FeedSearchNoResultsScreen() }

@Composable
fun SearchedFlowsColumn(
    searchedFLows: List<RalreRixDomain>,
    isLoading: Boolean,
    myInfluencerId: String,
    myUsername: String,
    userSelectedLanguage: String? = "",
    typeOfFeed : TypeOfRalreRixFeed = TypeOfRalreRixFeed.DiscoveryRalreRixFeed,
    onEvent: (RalreRixEvents) -> Unit ) {


    // Held here so that TrackBehavioralEvents and the LazyColumn read the same scroll position.
    val listState = rememberLazyListState()
    // Keyed on onEvent so the same refresh lambda is reused across recompositions until the
    // callback changes.
    val onRefresh = remember(onEvent) { { onEvent(RalreRixEvents.Refresh) } }
    // The empty screen appears only once loading has finished, so an initial load with no results
    // still goes to the list content.
    val isEmptyScreen  = searchedFLows.isEmpty() && !isLoading

    RefreshableListScreen(
        false,
        false,
        isRefreshing = isLoading,
        onRefresh = onRefresh,
        emptyScreenCondition = isEmptyScreen,
        false,
        emptyScreenContent = { SearchedFlowsEmptyScreen()},
        content = {
            TrackBehavioralEvents(listState = listState , listFlowPosts = searchedFLows, 0)
            LazyColumn(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                state = listState
            ) {
                // Keys let Compose keep each row's state when results shift, so every pair of
                // flowId and text must be unique within the list.
                items(
                    count = searchedFLows.size,
                    key = {i -> searchedFLows[i].flowId + searchedFLows[i].content.text}) { index ->
                    // If the content is available, the full RalreRixUI composable is rendered.
                    // If the content is unavailable, a placeholder tile indicates
                    // that the content is not accessible.
                    val currentFlow = searchedFLows[index]
                    if (currentFlow.isContentUnavailable)
                    {
                        FlowContentUnavailableTile(false)
                    }
                    else
                    {
                        RalreRixUI(
                            userData = currentFlow,
                            false,
                            typeOfFeed = typeOfFeed,
                            shouldShowReplyingTo = false,
                            myInfluencerId = myInfluencerId,
                            onEvent = { onEvent(it) }
                        )
                    }

                    // Drawn after either branch, so unavailable tiles are separated from posts
                    // just like normal rows.
                    RalreRixListHorizontalLine()

                    // Request the next page when the item ten positions before the end is shown
                    LaunchedEffect(key1 = index, key2 = searchedFLows.size) {
                        // With 25 results this fires when index 15 is composed. Keying on the size
                        // lets it fire again at index 25 once a page brings the count to 35. With
                        // fewer than 10 results the target is negative, so it never fires.
                        if (searchedFLows.size - 10 == index) {
                            onEvent(RalreRixEvents.ScrollToEnd)
                        }
                    }

                }

            }
        }
    )
}

@Composable
fun SearchedFlowsEmptyScreen() {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The drawable is decorative, so it has no content description, and the placeholder face
        // is shown if it fails to load.
        AsyncImage(
            model = R.drawable.empty_flows_feed,
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            error = painterResource(R.drawable.ic_placeholder_face)
        )
    }

}

/**
 * Renders only the empty state, with no list or loading logic.
 */
@Composable
fun PreviewEmptyScreenFlowMainFeed(){
    SearchedFlowsEmptyScreen()
}
