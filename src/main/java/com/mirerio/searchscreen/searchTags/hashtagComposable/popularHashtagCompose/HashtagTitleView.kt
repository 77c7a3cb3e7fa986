/*
 * Renders a refreshable list of popular hashtags whose rows are either section titles or hashtag
 * entries with usage counts. HashtagTrendingMostPopularScreen collects the view model's state
 * flow, shows a loader while the list is empty and loading, and draws each item by its type,
 * sending title items through HashtagTitleView. Taps pass a hashtag to goToHashtagsFeed,
 * pull-to-refresh calls refresh, and onScrollToEnd fires when an item near the end is composed, so
 * paging is left to the caller's callbacks.
 */
package com.mirerio.searchscreen.searchTags.hashtagComposable.popularHashtagCompose

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.mirerio.searchscreen.searchTags.SearchTagsViewModel
import com.selvatec.android.composable.hashtagMention.HashtagRowComposable
import com.selvatec.android.data.domain.HashTagTitleUi
import com.selvatec.android.data.domain.HashtagSuggestedListUi
import com.selvatec.android.ui.components.composeComponents.EmptyScreenResults
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.theme.WeAre8Typography

import com.welledor.sdk.R

/**
 * Draws a full-width light grey header band with the resolved title, preceded by an 8 dp gap.
 */
@Composable
fun HashtagTitleView(context: Context, titleRes: Int?) {
    // A null resource id yields an empty title instead of a lookup, and the string is resolved
    // once per resource id and then kept across recompositions.
    val text = remember(titleRes) { titleRes?.let { context.getString(it) } ?: "" }

    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.LightGray)
            .clickable { }
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = Color.Black,
            style = WeAre8Typography.titleMedium.copy(fontWeight = FontWeight.Black)
        )
    }
}

@Composable
fun HashtagTrendingMostPopularScreen(
    viewmodel: SearchTagsViewModel,
    onScrollToEnd: () -> Unit,
    refresh: () -> Unit,
    goToHashtagsFeed: (hashtag: String?) -> Unit
) {
    // Every emission of the flow recomposes the screen with the new list and loading flag.
    val state by viewmodel._state.stateFlow.collectAsState()
    val context = LocalContext.current
    // The full-screen loader shows only while the list is empty and loading, so once items exist a
    // reload appears only as the refresh indicator.
    val showLoader = state.suggestedListHashtag.isEmpty() && state.isLoadingPopularHashtag
    RefreshableListScreen(
        showShimmer = false,
        isRefreshing = state.isLoadingPopularHashtag,
        onRefresh = { refresh() },
        emptyScreenCondition = state.suggestedListHashtag.isEmpty(),
        emptyScreenContent = {
            if (!showLoader) {
                EmptyScreenResults()
            }
        },
        content = {
            LazyColumn {
                // The index is kept so that each item can tell whether it is near the end of the
                // list.
                itemsIndexed(state.suggestedListHashtag) { itemIndex, item ->
                    when (item) {
                        is HashTagTitleUi -> {
                            HashtagTitleView(context, item.title)
                        }
                        is HashtagSuggestedListUi -> {
                            val hashTag = item.hashtag
                            // A null hashtag is shown as an empty label, and the count is shown as
                            // its decimal string.
                            HashtagRowComposable(
                                R.drawable.ic__hashtag_black_48px,
                                hashTag ?: "",
                                item.count.toString()
                            ) {
                                // Tapping a row whose hashtag is null does nothing.
                                item.hashtag?.let { goToHashtagsFeed(it) }
                            }
                        }
                        else -> {}
                    }
                    // Request the next page once this item is ten positions from the end of the list.
                    LaunchedEffect(itemIndex, state.suggestedListHashtag.size) {
                        // With 50 items, composing index 40 fires onScrollToEnd, and because the
                        // effect is keyed on the list size it checks again when a new page grows
                        // the list; with fewer than 10 items no index matches.
                        if (itemIndex == state.suggestedListHashtag.size - 10) {
                            onScrollToEnd()
                        }
                    }
                }
            }
        }
    )
}
