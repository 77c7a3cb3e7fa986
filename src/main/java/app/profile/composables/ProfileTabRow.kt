/*
 * Draws a row of tabs whose selection follows a shared PagerState. Tapping a tab only starts an
 * animated scroll of the pager. The pager's current page is then copied back into a local selected
 * index, and that index drives the indicator, text colour and text style. So the pager is the
 * single source of the selection, and the row just reflects it. The tab list and the pager's pages
 * are matched by position.
 */
package app.profile.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import com.selvatec.android.composable.tabs.TabItem
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
fun ProfileTabRow(list: List<TabItem>, pagerState: PagerState) {
    // Local copy of the selected index, starting at 0. Only the effect below writes it; clicks
    // never set it directly.
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    // Scope tied to this composable, so a scroll animation started by a click is cancelled if the
    // row leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Keep the selected tab in sync with the pager's current page.
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        // Keying on isScrollInProgress as well makes the effect rerun when a drag or animation
        // starts or stops. It then re-reads currentPage even if the page key itself did not change
        // in between.
        selectedTabIndex.value = pagerState.currentPage
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally)
    ) {
        TabRow(
            selectedTabIndex = selectedTabIndex.value,
            indicator = { tabPositions: List<TabPosition> ->
                if (selectedTabIndex.value < tabPositions.size) {
                    // The size check skips the indicator when the selected index has no matching
                    // tab position. For example, an index of 3 with only 3 tabs would otherwise
                    // read past the end of tabPositions.
                    TabRowDefaults.Indicator(
                        Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.value]),
                        color = colorResource(R.color.yellow_screen)
                    )
                }
            },
            tabs = {
                list.forEachIndexed { index, tab ->
                    Tab(
                        selected = (index == selectedTabIndex.value),
                        onClick = {
                            coroutineScope.launch {
                                // Only the pager moves here. The highlight follows later, through
                                // the effect, once currentPage changes.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        modifier = Modifier
                            .height(44.dp)
                            .fillMaxSize()
                            .background(Color.White),
                        text = {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The selected tab gets the title style and the darker colour, and
                                // all others get tabNotSelected and the secondary colour. Both are
                                // re-chosen on every recomposition caused by a change to
                                // selectedTabIndex.
                                Text(
                                    stringResource(tab.title),
                                    color = colorResource(if (index == selectedTabIndex.value) R.color.new_black_opacity_90 else R.color.secondary_text_colour),
                                    style = if (index == selectedTabIndex.value)
                                        title()
                                    else
                                        tabNotSelected()
                                )
                            }
                        }
                    )
                }
            }
        )
    }
}
