/*
 * Shows a tab row above a horizontal pager for a hashtag, where one page lists flow posts through
 * the nested feed and the other shows the hashtag grid. The tab row and the pager share one pager
 * state, so tapping a tab and swiping stay in step. The feed items come from the caller. The
 * loading flag comes from the view model's flow-post state, which is collected with lifecycle
 * awareness.
 */
package com.mirerio.searchscreen.hashtagFeed.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.ScrollState
import com.mirerio.searchscreen.hashtagFeed.HashTagFeedViewModel
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.composable.nestedScrollFlowFeed.NestedFlowFeedComponent
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed

@Composable
internal fun HashtagPager(
    itemsFlowFeed: List<RalreRixDomain>,
    outerScrollState: ScrollState,
    myUsername: String,
    profileId: String,
    viewModelHashtag: HashTagFeedViewModel,
    onRalreRixEvent: (RalreRixEvents) -> Unit
) {
    // The case is fixed to FlowsAndHashtags, so both the page count and the mapping from page
    // index to section come from its tabTitles and tabPositions.
    val hashtagPagerCase = HashtagPagerCase.FlowsAndHashtags
    val hashtagFlowsState by viewModelHashtag.ralreRixStateWrapper.stateFlow.collectAsStateWithLifecycle()
    val pagerState = rememberPagerState(pageCount = { hashtagPagerCase.tabTitles.size })

    HashtagTabRow(
        tabTitles = hashtagPagerCase.tabTitles,
        pagerState = pagerState
    )

    // A page index that matches neither tab position renders an empty page.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top,
    ) { page ->
        if (page == hashtagPagerCase.tabPositions.flowTabPosition) { // Flows section
            // Passing an empty list as data means only itemsFlowFeed fills the nested feed.
            val leftoverItems = emptyList<RalreRixDomain>()
            val isLoadingFeed = hashtagFlowsState.isLoading
            val feed = TypeOfRalreRixFeed.Hashtag

            NestedFlowFeedComponent(
                outerSource = outerScrollState,
                listFlowPosts = itemsFlowFeed,
                temporaryFlowPosts = leftoverItems,
                loadingFlows = isLoadingFeed,
                profileId = profileId,
                myUsername = myUsername,
                inMyProfile = false,
                typeOfFeed = feed,
                onRalreRixEvent = onRalreRixEvent
            )
        } else if (page == hashtagPagerCase.tabPositions.hashtagTabPosition) { // Hashtag
            HashtagGridComponent(
                outerSource = outerScrollState,
                vm = viewModelHashtag,
            )
        }
    }
}
