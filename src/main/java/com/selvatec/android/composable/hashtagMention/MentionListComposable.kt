/*
 * Shows a scrollable list of mention rows inside a RefreshableListScreen with swiping turned off,
 * and shows an empty-results view when the list is empty and nothing is loading. Each row is
 * converted to a user row for display, and a click reports the original MentionRow. Any scroll
 * hides the soft keyboard, and showing a threshold row asks the caller for more items unless a
 * load is running.
 */
package com.selvatec.android.composable.hashtagMention

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.selvatec.android.data.domain.MentionRow
import com.selvatec.android.ui.components.composeComponents.EmptyScreenResults
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen

@Composable
fun MentionListComposable(
    mentionsItems : List<MentionRow>,
    onMentionClick: (MentionRow) -> Unit,
    onScrolledToEnd: () -> Unit,
    isLoading:Boolean,
    refresh: () -> Unit,
    numberForLoadMoreItems : Int,

    ) {

    // Read here so the remembered scroll connection below can hide the keyboard; it may be null,
    // hence the safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    RefreshableListScreen(
        enablePullToRefresh = false,
        isRefreshing = isLoading,
        onRefresh = { refresh() },
        emptyScreenCondition = mentionsItems.isEmpty(),
        emptyScreenContent = {
            if (mentionsItems.isEmpty() && !isLoading) {
                // Shown only when the list is empty and not loading, so an empty list during a
                // load shows no results view.
                EmptyScreenResults()
            }
        }
    ){

        NoOverScrollBox {

            // Hides the keyboard as soon as the list starts scrolling
            val nestedScrollConnection = remember {
                object : NestedScrollConnection {
                    override fun onPreScroll(
                        available: Offset,
                        source: NestedScrollSource
                    ): Offset {
                        keyboardController?.hide()
                        // Returning zero consumes none of the delta, so the list still scrolls
                        // normally while the keyboard hides.
                        return Offset.Zero
                    }
                }
            }
            LazyColumn(modifier = Modifier.nestedScroll(nestedScrollConnection)) {


                itemsIndexed(mentionsItems) { index, item ->
                    val userRow = remember(key1 = item) {
                        // Keyed on the item, so the conversion reruns only when a different row
                        // lands here, not on every recomposition.
                        item.convertMentionRowToUserRow()
                    }
                    MentionRowComposable(userRow) {
                        onMentionClick(item)
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // Requests more items once the item at the load-more threshold is shown
                    LaunchedEffect(index, mentionsItems.size) {
                        // Example: with 20 items and a threshold of 5, index 15 triggers the
                        // request; after growth to 25 the effect restarts and index 20 becomes the
                        // trigger. A threshold of zero, or above the list size, matches no index.
                        if (index == (mentionsItems.size) - numberForLoadMoreItems) {
                            if (!isLoading) {
                                onScrolledToEnd()
                            }
                        }
                    }
                }

            }

        }

    }


}

/**
 * Reports zero consumption in both phases of scroll and fling, so every delta and velocity passes
 * on unchanged to other nested-scroll participants.
 */
val noOverScroll = object : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ):  Offset {
        return Offset.Zero
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ):  Offset {
     return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return Velocity.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity.Zero
    }
}

@Composable
fun NoOverScrollBox(content: @Composable () -> Unit) {
    // Fills the available height and attaches the shared noOverScroll connection around the given
    // content.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .nestedScroll(
                connection = noOverScroll
            )
    ) {
        content()
    }
}
