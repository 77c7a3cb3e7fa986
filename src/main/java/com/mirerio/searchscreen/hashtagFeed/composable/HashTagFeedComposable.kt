/*
 * Renders a pull-to-refresh hashtag feed: a title sits above a pager of the caller's posts. The
 * view model supplies the hashtag, the loading flag and the profile id, and it reloads on refresh.
 * The outer column and the pager share one scroll state, and a nested scroll connection damps
 * vertical flings that are left over.
 */
package com.mirerio.searchscreen.hashtagFeed.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mirerio.searchscreen.hashtagFeed.HashTagFeedViewModel
import com.mirerio.searchscreen.hashtagFeed.HashtagState
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents

@Composable
fun HashTagFeedComposable(
    itemsFlowFeed: List<RalreRixDomain>,
    viewModelHashtag: HashTagFeedViewModel,
    onRalreRixEvent: (RalreRixEvents) -> Unit
){

    // This is remembered across recompositions and also handed to HashtagPager, so both read the
    // same outer scroll position.
    val outerScrollState = rememberScrollState()

    // This recomposes on each state emission and only collects while the lifecycle is at least
    // STARTED.
    val hashtagState: HashtagState by viewModelHashtag.hashtagState.stateFlow.collectAsStateWithLifecycle()

    // remember keeps one connection instance, so nestedScroll does not receive a new object on
    // each recomposition.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            // Consumes most of the vertical fling velocity left over after the child has scrolled
            override suspend fun onPostFling(
                consumed: Velocity,
                available: Velocity
            ): Velocity {
                // Horizontal velocity is never consumed; for a leftover vertical fling of 1000
                // px/s, 800 is claimed and 200 passes on to ancestors.
                return Velocity(0F, available.y * 0.8F)
            }
        }
    }

    RefreshableListScreen(
        false,
        isRefreshing = hashtagState.loading,
        onRefresh = {viewModelHashtag.refreshHashtags()}
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(outerScrollState)
                .nestedScroll(nestedScrollConnection)
                .fillMaxHeight(),
        ) {
            HashtagTitle(hashtagTitle = hashtagState.hashtag)
            HashtagPager(
                itemsFlowFeed = itemsFlowFeed,
                outerScrollState = outerScrollState,
                myUsername = viewModelHashtag.profileId,
                profileId = viewModelHashtag.profileId,
                viewModelHashtag = viewModelHashtag,
                onRalreRixEvent = onRalreRixEvent
            )
        }
    }
}
