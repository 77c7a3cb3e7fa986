/*
 * Keeps a tab row and a horizontal pager in step. The pager is the source of truth: an effect
 * copies its current page into a locally remembered selected index and reports changes through
 * onTabChanged. Tab clicks only animate the pager and report the index. The caller owns the
 * PagerState, so its page count and the tab list are set separately. A preview shows three sample
 * tabs with empty pages.
 */
package com.selvatec.android.composable.tabs

import com.welledor.sdk.R
import com.selvatec.android.ui.theme.tabNotSelected
import com.selvatec.android.ui.theme.title
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Preview(showSystemUi = false)
@Composable
fun tabRowPreview() {
    val sampleTabs = listOf(
        TabItem(R.string.likes),
        TabItem(R.string.posts),
        TabItem(R.string.report)
    )

    // The pageCount lambda reads sampleTabs.size, so the pager gets exactly one page per sample
    // tab.
    TabRowAndPager(
        sampleTabs,
        rememberPagerState(initialPage = 0, pageCount = { sampleTabs.size }), tabContent = { _ -> }
    ) {}
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabRowAndPager(
    list: List<TabItem>,
    pagerState: PagerState,
    tabContent: @Composable (Int) -> Unit,
    onTabChanged: (Int) -> Unit
) {
    // Starts at 0 whatever the pager's initial page is. If the pager opens on another page, the
    // effect below moves the index there on first composition and calls onTabChanged.
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on both currentPage and isScrollInProgress, so it also re-runs when a swipe starts or
    // settles. The inequality check stops the same page from being reported again on those extra
    // runs.
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        if (selectedTabIndex != pagerState.currentPage) {
            selectedTabIndex = pagerState.currentPage
            // Example: a swipe from page 0 to page 1 makes currentPage 1. The index is still 0, so
            // it becomes 1 and onTabChanged(1) runs once.
            onTabChanged(pagerState.currentPage)
        }
    }

    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        TabRow(
            selectedTabIndex = selectedTabIndex,
            indicator = { tabPositions ->
                if (selectedTabIndex < tabPositions.size) {
                    // The size guard above means the indicator is drawn only when the selected
                    // index has a matching tab position.
                    TabRowDefaults.Indicator(
                        Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                        color = colorResource(id = R.color.yellow_screen)
                    )
                }
            }
        ) {
            list.forEachIndexed { index, item ->
                Tab(
                    selected = index == selectedTabIndex,
                    onClick = {
                        coroutineScope.launch {
                            // Clicks never set selectedTabIndex themselves; the effect picks up
                            // the new currentPage. animateScrollToPage suspends until the
                            // animation ends, so the call below runs only after the scroll, and
                            // only when the page did not change, as the effect reports changes.
                            val startPage = pagerState.currentPage
                            pagerState.animateScrollToPage(index)
                            if (startPage == index) onTabChanged(index)
                        }
                    },
                    modifier = Modifier
                        .height(44.dp)
                        .fillMaxSize()
                        .background(Color.White),//check
                    text = {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // item.count is passed as a format argument to the title string
                            // resource.
                            Text(
                                text = stringResource(id = item.title, item.count),
                                color = colorResource(
                                    id = if (index == selectedTabIndex) R.color.new_black_opacity_90 else R.color.secondary_text_colour
                                ),
                                style = if (index == selectedTabIndex) {
                                    title()
                                } else {
                                    tabNotSelected()
                                }
                            )
                        }
                    }
                )
            }
        }
        // Content is built per page index from the PagerState's page count, not from the tab list.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            tabContent(page)
        }
    }
}
