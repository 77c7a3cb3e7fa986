/*
 * Shows user content items as a pull-to-refresh grid of fixed four-column thumbnails, each
 * overlaid with a video icon and an optional view count. Per-cell values are derived once from the
 * item at that index and remembered. A tap reports the item and its index to the caller. When the
 * cell eight from the end is composed, the caller's scrollToInfinity callback is asked for more
 * items, unless shouldLoadItems is true.
 */
package com.mirerio.searchscreen.discoveryAndCreators.composeUi

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.components.composeComponents.AsyncImageWithBlurHash
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.theme.WeAre8Typography
import com.selvatec.android.utils.ContentUtils
import com.selvatec.android.utils.FormatUtils

@Composable
fun DiscoveryGridUi(
    items: List<UserContentItem>,
    isLoading: Boolean,
    onRefreshAction: () -> Unit,
    shouldLoadItems: Boolean,
    setSelectedItem: (UserContentItem) -> Unit,
    scrollToInfinity: () -> Unit,
    setPosition: (Int) -> Unit,
    showViewCount:Boolean = true,
    lazyGridState: LazyGridState = rememberLazyGridState(),
    enablePullRefresh: Boolean = true
) {
    // Screen width in dp, read once below to size every cell.
    val configuration = LocalConfiguration.current

    // Cell height for a 16:9 thumbnail in a four-column grid
    val height = remember {
        (configuration.screenWidthDp / 4) * 16 / 9
    }

    // The refresh wrapper shows loading from isLoading and forwards pull-to-refresh to
    // onRefreshAction; with enablePullRefresh false the gesture is passed through as false.
    RefreshableListScreen(
        enablePullToRefresh = enablePullRefresh,
        isRefreshing = isLoading,
        onRefresh = { onRefreshAction() }
    ) {
        // A caller-supplied lazyGridState keeps the scroll position across recompositions or
        // screens; the default one is remembered only within this composition.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            state = lazyGridState,

            ) {
            // Cells are keyed by item id, with a null id mapped to the empty string.
            items(count = items.size, key = { items[it].id ?: "" }){ index ->
                val currentItem by remember(index, items[index]) { mutableStateOf(items[index]) }
                // Each remembered value below is keyed on index and the item, so it is recomputed
                // when the cell's index changes or the item at that index is replaced with
                // different content.
                val loadUrl by remember(index, currentItem) { mutableStateOf(ContentUtils.loadUrl(currentItem)) }
                val blurHash by remember(index, currentItem) { mutableStateOf(ContentUtils.loadBlurHash(currentItem)) }
                val isVideo by remember(index, currentItem) { mutableStateOf(currentItem.isVideo()) }
                val hasViews by remember(index, currentItem) { mutableStateOf(currentItem.viewCount > 0) }
                val viewsCount by
                    remember(index, currentItem) { mutableStateOf(FormatUtils.formatNumberForViewing(currentItem.viewCount)) }
                // The 1dp black border draws the grid lines between thumbnails.
                Box(modifier = Modifier
                    .border(width = 1.dp, color = Color.Black)) {
                    // On tap the item is reported first and then its index, so a caller can pair
                    // them.
                    AsyncImageWithBlurHash(
                        url = loadUrl,
                        blurHash = blurHash,
                        height = height,
                        onClick =  {
                            setSelectedItem(currentItem)
                            setPosition(index)
                        }
                    )
                    // The overlay strip sits along the bottom 24dp of the thumbnail, starting at
                    // its left edge.
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .height(24.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Videos always get the play icon, whether or not a view count is shown.
                        if (isVideo) {
                            Image(
                                painter = painterResource(
                                    R.drawable.ic_video_play_icon
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(16.dp)
                                    .padding(start = 4.dp),
                                contentScale = ContentScale.Crop
                            )
                        }
                        // The count appears only when viewCount is above zero and the caller
                        // allows it; a video's count follows its play icon, while other items get
                        // an eye icon before the count.
                        if (hasViews && showViewCount) {
                            if (!isVideo) {
                                Image(
                                    painter = painterResource(
                                        R.drawable.ic_eye
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(16.dp)
                                        .padding(start = 4.dp),
                                    contentScale = ContentScale.Fit
                                )
                            }
                            // viewsCount is the number as formatted by
                            // FormatUtils.formatNumberForViewing.
                            Text(text = viewsCount,
                                modifier = Modifier.padding(start = 4.dp),
                                color = colorResource(R.color.white),
                                style = WeAre8Typography.bodyLarge
                            )
                        }
                    }
                }
                // Keyed on index and list size, so the check runs again for a cell when the list
                // grows or shrinks.
                LaunchedEffect(index, items.size) {
                    // Fires only for the cell exactly eight from the end: with 40 items, composing
                    // index 32 calls scrollToInfinity; after the list grows to 60, index 52
                    // becomes the trigger.
                    if(items.size - 8 == index && shouldLoadItems.not()) {
                        scrollToInfinity()
                    }
                }

            }
        }
    }
}
