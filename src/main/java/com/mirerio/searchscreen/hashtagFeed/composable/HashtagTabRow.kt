/*
 * Draws a row of hashtag tabs above a pager and marks the tab that matches the pager's current
 * page. The local selectedTabIndex copies pagerState.currentPage through a LaunchedEffect. That
 * one index sets where the indicator sits and which colour and text style each tab label gets. The
 * row's tabs and the pager's pages are matched by position, so tab i stands for page i.
 */
package com.mirerio.searchscreen.hashtagFeed.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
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
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.ui.theme.tabNotSelected
import com.selvatec.android.ui.theme.title
import kotlinx.coroutines.launch

@Composable
internal fun HashtagTabRow(
    tabTitles: List<HashtagTabItem>,
    pagerState: PagerState
) {
    // Starting at 0 makes the first tab selected before the effect first runs, and remember keeps
    // the value across recompositions.
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()

    // Keeps the selected tab in sync with the pager's current page
    LaunchedEffect(key1 = pagerState.currentPage, key2 = pagerState.isScrollInProgress) {
        // The effect restarts whenever currentPage or isScrollInProgress changes and copies the
        // page each time, so swiping from page 0 to page 1 moves the selection to 1 once
        // currentPage flips.
        selectedTabIndex = pagerState.currentPage
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        TabRow(
            selectedTabIndex = selectedTabIndex,
            indicator = { tabPositions ->
                if (selectedTabIndex < tabPositions.size) {
                    // The guard above draws no indicator when the index is past the measured tabs,
                    // so with 3 tabs an index of 3 never reaches tabPositions[3].
                    TabRowDefaults.Indicator(
                        modifier = with(TabRowDefaults) {
                            // tabIndicatorOffset places and sizes the indicator from the selected
                            // tab's measured left edge and width.
                            Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
                        },
                        color = colorResource(R.color.yellow_screen)
                    )
                }
            }
        ) {
            // Tabs are emitted in list order, so each list index doubles as the pager page index
            // passed to animateScrollToPage.
            tabTitles.forEachIndexed { index, tab ->
                Tab(
                    selected = index == selectedTabIndex,
                    onClick = {
                        coroutineScope.launch {
                            // animateScrollToPage is a suspend function, so it runs in the scope
                            // remembered above rather than directly in the click callback.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    modifier = Modifier
                        .height(44.dp)
                        .fillMaxSize()
                        .background(Color.White),
                    enabled = true,
                    text = {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // tab.title is a string resource id, resolved here at composition
                            // time.
                            Text(
                                text = stringResource(id = tab.title),
                                color = colorResource(
                                    id = if (index == selectedTabIndex) {
                                        // Selected and unselected labels differ in both colour and
                                        // style, and both choices test the same index comparison,
                                        // so they always switch together.
                                        R.color.new_black_opacity_90
                                    } else {
                                        R.color.secondary_text_colour
                                    }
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
    }
}
