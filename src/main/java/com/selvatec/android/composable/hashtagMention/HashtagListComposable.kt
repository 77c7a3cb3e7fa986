/*
 * Shows a refreshable, lazily scrolled list of hashtags, each row with the tag and a post count,
 * and asks for more data as the user nears the end. HashtagListComposable passes each HashTag to
 * HashtagItemComposable, which hands the tag and its count to HashtagRowComposable for drawing,
 * while clicks and paging go back to the caller through callbacks.
 */
package com.selvatec.android.composable.hashtagMention

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.welledor.sdk.R
import com.selvatec.android.data.HashTag
import com.selvatec.android.ui.components.composeComponents.EmptyScreenResults
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen

@Composable
fun HashtagItemComposable(
    hashtag: String,
    count: Int,
    onClick: () -> Unit
) {
    // The row writes the count's word after the count, as for the popular hashtags.
    HashtagRowComposable(
        hashtagIcon = R.drawable.ic__hashtag_black_48px,
        hashtagName = hashtag,
        hashtagCount = "$count",
        onClick = onClick
    )
}

@Composable
fun HashtagListComposable(
    hashtags: List<HashTag>,
    onHashtagClick: (HashTag) -> Unit,
    onScrolledToEnd: () -> Unit,
    isLoading: Boolean,
    refresh: () -> Unit,
    numberForLoadMoreItems: Int,
) {
    RefreshableListScreen(
        emptyScreenCondition = hashtags.isEmpty(),
        isRefreshing = isLoading,
        onRefresh = remember(refresh) { { refresh() } },
        showShimmer = false,
        emptyScreenContent = {
            if (hashtags.isEmpty() && !isLoading) {
                EmptyScreenResults()
            }
        }
    ) {
        LazyColumn {
            itemsIndexed(hashtags) { index, item ->
                val onClick = remember(
                    onHashtagClick,
                    item
                ) { { onHashtagClick(item) } }

                HashtagItemComposable(
                    hashtag = item.hashtag,
                    count = item.count,
                    onClick = onClick
                )

                // Request the next page once the item that lies numberForLoadMoreItems before the end is shown
                LaunchedEffect(index, hashtags.size) {
                    // With 20 hashtags and numberForLoadMoreItems 5, this fires for index 15; the
                    // size key reruns it once a page arrives.
                    if (index == hashtags.size - numberForLoadMoreItems) {
                        if (!isLoading) {
                            onScrolledToEnd()
                        }
                    }
                }
            }
        }
    }
}
