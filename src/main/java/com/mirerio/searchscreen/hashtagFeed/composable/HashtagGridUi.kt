/*
 * Renders hashtag feed items from the view model's state as a three-column grid, or shows a
 * placeholder image when the list is empty and not loading. Each cell shows a blur-hash backed
 * image, plus a play icon for videos, and passes its item to the view model when the image status
 * listener fires. Paging takes two steps: an effect near the list end sets a shared flag, and the
 * nested scroll connection clears that flag on the next pre-scroll and asks the view model for
 * more. Upward scroll deltas go to the outer scroll state first.
 */
package com.mirerio.searchscreen.hashtagFeed.composable

import androidx.compose.foundation.ScrollState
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.mirerio.searchscreen.hashtagFeed.HashTagFeedViewModel
import com.welledor.sdk.R
import com.selvatec.android.ui.components.composeComponents.AsyncImageWithBlurHash
import com.selvatec.android.utils.ContentUtils

@Composable
fun HashtagGridComponent(
    outerSource: ScrollState,
    vm: HashTagFeedViewModel,
) {
    // The item effect sets this and the scroll connection clears it, so each threshold crossing
    // sends at most one load request, and only once the user scrolls again.
    var shouldScroll by remember {
        mutableStateOf(false)
    }
    val hashtagState by vm.hashtagState.stateFlow.collectAsStateWithLifecycle()
    val configuration = LocalConfiguration.current
    // Forwards upward scrolling of the grid to the outer scroll state and reports when more items are wanted
    val connection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // This is checked on every pre-scroll, so the request waits for the first gesture
                // after the threshold item appears.
                if (shouldScroll) {
                    vm.scrolledToBothItemsEnd()
                    shouldScroll = false
                }
                // Positive y is left for the grid. Negative y goes to the outer state negated:
                // available.y = -10 dispatches 10, and whatever the outer state takes is
                // reported back, negated, as consumed.
                return if (available.y > 0) {
                    Offset.Zero
                } else {
                    val value = outerSource.dispatchRawDelta(-available.y)
                    Offset(
                        x = 0f,
                        y = -value
                    )
                }
            }
        }
    }
    // Uses integer arithmetic: at 360dp wide, 120 * 16 / 9 = 213. Each image receives this as its
    // height; the grid spans the width in three columns.
    val height = ((configuration.screenWidthDp / 3) * 16) / 9
    // The placeholder appears only when the list is empty and not loading; an empty list that is
    // still loading builds the grid instead.
    if (hashtagState.itemsList.isEmpty() && !hashtagState.loading) Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
        content = {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(R.drawable.empty_other_profile_posts),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

        }
    ) else
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxWidth()
                .height(configuration.screenHeightDp.dp)
                .padding(bottom = 50.dp)
                .nestedScroll(connection),
            verticalArrangement = Arrangement.Top,
            columns = GridCells.Fixed(3)
        ) {
            items(hashtagState.itemsList.size) { index ->
                val hashtagItem by remember(index) {
                    mutableStateOf(hashtagState.itemsList[index])
                }
                val url by remember(index) {
                    mutableStateOf(ContentUtils.loadUrl(hashtagItem))
                }

                val blurHash by remember(index) {
                    mutableStateOf(ContentUtils.loadBlurHash(hashtagItem))
                }

                val isVideo by remember(index) {
                    mutableStateOf(hashtagItem.isVideo())
                }
                Box(
                    modifier = Modifier
                        .border(1.dp, Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    // The listener reads the list when it fires, not the remembered item, and
                    // passes that entry to setPosition.
                    com.selvatec.android.ui.components.composeComponents.AsyncImageWithBlurHash(
                        url = url,
                        blurHash = blurHash,
                        height = height,
                        onClick = {
                            vm.setPosition(
                                hashtagState.itemsList[index]
                            )
                        }
                    )
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .height(24.dp)
                            .padding(end = 8.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only videos get the 24dp play icon; otherwise the row stays an empty
                        // strip.
                        if (isVideo) {
                            Image(
                                modifier = Modifier.size(
                                    24.dp
                                ),
                                painter = painterResource(R.drawable.ic_video_play_icon),
                                contentDescription = stringResource(R.string.selected_image),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
                // Flags that more items are wanted once the item eight from the end is shown
                LaunchedEffect(index, hashtagState.itemsList.size) {
                    // With 20 items, index 12 matches. Lists under 8 items give a negative target
                    // and never set the flag. Keying the effect on size re-runs the check after
                    // each page arrives.
                    if (((hashtagState.itemsList.size) - 8) == index && !hashtagState.loading) {
                        shouldScroll = true
                    }
                }
            }

        }
}
