/*
 * Renders a love-meter gallery from the view model's state flow as a four-column grid inside a
 * refreshable list screen. When no items are loaded and no load is running, it shows a placeholder
 * image instead. The state is collected with lifecycle awareness and read through unwrap, so each
 * read during composition sees the latest value. Each cell shows an image with a blur hash, a play
 * or eye icon and a view count, and passes its index to vm.setPage when tapped. Pull to refresh
 * calls vm.refreshVelleRel, and reaching a point near the end of the list calls
 * vm.loadMoreIfNeeded.
 */
package app.ui.vellerel

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytalor.profile.profileView.velleRelGallery.VelleRelGalleryState
import com.cytalor.profile.profileView.velleRelGallery.VelleRelGalleryViewModel
import com.welledor.sdk.R
import com.selvatec.android.ui.components.composeComponents.AsyncImageWithBlurHash
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.theme.caption
import com.selvatec.android.ui.theme.weAre8Typography
import com.selvatec.android.utils.ContentUtils
import com.selvatec.android.utils.FormatUtils

/**
 * Placeholder for an empty gallery: one full-width image pinned to the top of the available space.
 */
@Composable
fun VelleRelEmptyScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        Image(
            painter = painterResource(R.drawable.empty_love_meter_feed_),
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.Center,
            contentDescription = null,
        )
    }
}

@Composable
fun VelleRelGridUi(
    vm: VelleRelGalleryViewModel,
) {
    // Collecting with lifecycle awareness stops the flow collection while the lifecycle is below
    // the started state. All later reads go through unwrap on this State.
    val gallery = vm.stateWrapper.stateFlow.collectAsStateWithLifecycle()
    val width = LocalConfiguration.current.screenWidthDp
    // Tile height keeps a 9:16 portrait ratio for a quarter of the screen width, using integer
    // math. For example, a width of 360 gives 90 * 16 / 9 = 160, and 411 gives 102 * 16 / 9 = 181
    // after truncation.
    val height = (width / 4) * 16 / 9

    RefreshableListScreen(
        isRefreshing = gallery.unwrap().loading,
        onRefresh = { vm.refreshVelleRel() },
        emptyScreenCondition = gallery.unwrap().itemsList.isEmpty() && !gallery.unwrap().loading,
        emptyScreenContent = { VelleRelEmptyScreen() },
        enablePullToRefresh = true,
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .fillMaxSize(),
            reverseLayout = false,
        ) {
            // Cells are indexed, and every per-cell value below is keyed on the item now at that
            // position in itemsList.
            items(gallery.unwrap().itemsList.size) { index ->
                val item = gallery.unwrap().itemsList[index]
                val url by remember(item) { mutableStateOf(ContentUtils.loadUrl(item)) }
                val blurHash by remember(item) { mutableStateOf(ContentUtils.loadBlurHash(item)) }
                val isVideo by remember(item) { mutableStateOf(item.isVideo()) }
                // A zero view count hides both the eye icon and the count text.
                val hasViews by remember(item) { mutableStateOf(item.viewCount > 0) }
                val viewCountText by remember(item) { mutableStateOf(FormatUtils.formatNumberForViewing(item.viewCount)) }
                Box(
                    modifier = Modifier
                        .border(1.dp, Color.LightGray),
                ) {
                    // The trailing lambda passes this cell's index to vm.setPage.
                    AsyncImageWithBlurHash(
                        url = url,
                        blurHash = blurHash,
                        height = height
                    ) { vm.setPage(index) }
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(24.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The video marker replaces the eye icon; the view count is still shown
                        // beside it when there are views.
                        if (isVideo) {
                            Image(
                                modifier = Modifier
                                    .size(16.dp)
                                    .padding(start = 4.dp),
                                painter = painterResource(R.drawable.ic_video_play_icon),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                            )
                        }
                        if (hasViews) {
                            // The eye icon is only for non-video items with views, so video cells
                            // never show both icons.
                            if (!isVideo) {
                                Image(
                                    modifier = Modifier
                                        .size(16.dp)
                                        .padding(start = 4.dp),
                                    painter = painterResource(R.drawable.ic_eye),
                                    contentDescription = null,
                                    contentScale = ContentScale.FillBounds,
                                )
                            }
                            Text(
                                modifier = Modifier
                                    .padding(start = 4.dp),
                                text = viewCountText,
                                color = colorResource(R.color.white),
                                style = weAre8Typography.caption,
                            )
                        }
                    }
                }

                // Load the next page once the item eight positions before the end is shown
                LaunchedEffect(index, gallery.unwrap().itemsList.size) {
                    // This fires for exactly one position: with 40 items, only index 32 triggers
                    // it. Lists shorter than 8 items give a negative target and never match.
                    // Because the effect is keyed on the list size, it runs again after each page
                    // is appended. The loading check avoids a second request while one is running.
                    if (
                        (gallery.unwrap().itemsList.size - 8) == index &&
                        !gallery.unwrap().loading
                    ) { vm.loadMoreIfNeeded() }
                }
            }
        }
    }
}

/**
 * Returns the current state value. Reading it during composition makes the caller recompose when
 * the flow emits.
 */
private fun State<VelleRelGalleryState>.unwrap() = this.value
